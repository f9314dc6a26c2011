/*
 * Supplies ClickBinder instances through Dagger. Four providers are kept at construction, and each
 * get resolves all of them in declaration order and passes the values to newInstance, which
 * forwards them to the ClickBinder constructor. create and the constructor are interchangeable
 * ways to build the factory.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.expression.variables.ExpressionVariables;
import com.yandex.div.core.player.Player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClickBinderFactory implements Factory<ClickBinder> {
    public final Provider<ViewContext> viewContextProvider;
    public final Provider<ExpressionVariables> expressionVariablesProvider;
    public final Provider<ActionHandler> actionHandlerProvider;
    public final Provider<Player> playerProvider;

    public ClickBinderFactory(
        Provider<ViewContext> viewContextProvider,
        Provider<ExpressionVariables> expressionVariablesProvider,
        Provider<ActionHandler> actionHandlerProvider,
        Provider<Player> playerProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.expressionVariablesProvider = expressionVariablesProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.playerProvider = playerProvider;
    }

    public static ClickBinderFactory create(
        Provider<ViewContext> viewContextProvider,
        Provider<ExpressionVariables> expressionVariablesProvider,
        Provider<ActionHandler> actionHandlerProvider,
        Provider<Player> playerProvider
    ) {
        return new ClickBinderFactory(
            viewContextProvider,
            expressionVariablesProvider,
            actionHandlerProvider,
            playerProvider
        );
    }

    /**
     * Direct construction path with no providers involved, for when the four values are already at
     * hand.
     */
    public static ClickBinder newInstance(
        ViewContext viewContext,
        ExpressionVariables expressionVariables,
        ActionHandler actionHandler,
        Player player
    ) {
        return new ClickBinder(
            viewContext,
            expressionVariables,
            actionHandler,
            player
        );
    }

    /**
     * A new ClickBinder is made on every call; any sharing of the player or action handler between
     * results comes from those providers' own scoping.
     */
    @Override
    public ClickBinder get() {
        return newInstance(
            viewContextProvider.get(),
            expressionVariablesProvider.get(),
            actionHandlerProvider.get(),
            playerProvider.get()
        );
    }
}
