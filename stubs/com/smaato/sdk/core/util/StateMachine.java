// Stand-in for the Smaato SDK's state machine (events E, states S): a type only here.
package com.smaato.sdk.core.util;

public class StateMachine<E, S> {
}
