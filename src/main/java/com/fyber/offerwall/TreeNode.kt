/*
 * Holds one labelled node with its children and renders the whole tree as text, one line per node,
 * with connector prefixes showing nesting.
 */
package com.fyber.offerwall

data class TreeNode(val node: String, val children: List<TreeNode>) {
    /**
     * Renders this node followed by its children as an indented tree.
     */
    fun toTreeString(): String =
        buildString {
            append(node)
            children.forEachIndexed { index, child ->
                val hasNextChild = index != children.lastIndex
                // Each child is rendered recursively and its lines are re-prefixed: the first line
                // gets a branch connector, and later lines get a vertical bar while siblings
                // follow or plain indent after the last child; blank lines are dropped. For
                // example, root A with children B (holding C) and D gives four lines, with C's
                // line under a continuing bar because D follows.
                child.toTreeString()
                    .lineSequence()
                    .filterNot(String::isBlank)
                    .forEachIndexed { lineIndex, line ->
                        append("\n")
                        append(
                            when {
                                hasNextChild && lineIndex == 0 -> "\u251c\u2500\u2500 "
                                hasNextChild -> "\u2502   "
                                lineIndex == 0 -> "\u2514\u2500\u2500 "
                                else -> "    "
                            } + line
                        )
                    }
            }
        }
}
