/*
 * Renders a titled debug tree that lists each network's name, its instance id and, in most cases,
 * its pricing value. The result is meant to be appended to a larger debug text.
 */
package com.fyber.offerwall

import com.fyber.fairbid.mediation.display.NetworkModel

internal object NetworkDebugFormatter {

    @JvmStatic
    fun describeNetworks(title: String, networks: List<NetworkModel>?, showIfMissing: Boolean): String {
        // A non-empty list produces the full section. A null or empty list produces a single
        // "None" child only when showIfMissing is true, and otherwise produces nothing.
        val section = when {
            networks != null && networks.isNotEmpty() -> {
                TreeNode(
                    node = title,
                    children = networks.map { network ->
                        TreeNode(
                            node = "Network name: ${network.name}",
                            children = buildList {
                                add(TreeNode("instance id: ${network.instanceId}", emptyList()))
                                if (network.instanceType != 4) {
                                    add(TreeNode("pricing value: ${network.pricingValue}", emptyList()))
                                }
                            }
                        )
                    }
                ).toTreeString()
            }

            showIfMissing -> TreeNode(
                node = title,
                children = listOf(TreeNode("None", emptyList()))
            ).toTreeString()

            else -> null
        }

        // A section that exists is prefixed with a newline, so several results concatenate onto
        // separate lines. A missing section becomes an empty string.
        return section?.let { "\n" + it } ?: ""
    }
}
