/*
 * Holds a VPN service's connection state and runtime objects, and turns broadcast intents into
 * service actions. The constructor builds a callback that routes a shutdown action to onShutdown
 * and a reload action to reload. Any other action, including a null one, stops the VPN. That
 * callback is handed to a CallbackReceiver. setState publishes changes through a coroutine
 * launched on the StateNotifier, then records the new state.
 */
package com.rentator.myss.ss;

import android.content.Intent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.lang.reflect.Method;

import kotlinx.coroutines.Job;

public final class VpnServiceController {
    public lb.ConnectionState state;
    public gb.Config config;

    public boolean running;

    public final lb.StateNotifier stateNotifier;
    public final ServiceHost service;
    public final nb.CallbackReceiver receiver;

    public gb.Scheduler scheduler;
    public kb.Dispatcher dispatcher;

    public Job job;

    public com.rentator.myss.core.Core coreA;
    public com.rentator.myss.core.Core coreB;

    public VpnServiceController(final ServiceHost vpnService) {
        // Starts as Stopped, so the first setState with any other state publishes a change.
        this.state = lb.ConnectionState.Stopped;
        this.service = vpnService;
        final class ReceiverCallback extends Lambda implements Function2 {
            ReceiverCallback() {
                super(2);
            }

            @Override
            public final Object invoke(final Object first, final Object second) {
                final Intent intent = (Intent) second;
                handled:
                {
                    // Switches on the action's hash code, then confirms with equals.
                    final String action = intent.getAction();
                    if (action != null) {
                        final int hash = action.hashCode();
                        if (hash != 31614135) {
                            if (hash == 1947666138 && action.equals("android.intent.action.ACTION_SHUTDOWN")) {
                                VpnServiceController.this.service.onShutdown();
                                break handled;
                            }
                        } else if (action.equals("com.vpnutil.lowkey.RELOAD")) {
                            VpnServiceController.this.service.reload();
                            break handled;
                        }
                    }

                    // Any unmatched action, or a null one, falls through to here and stops the
                    // VPN.
                    ServiceHost.Helper.stopVpn(VpnServiceController.this.service, false, 3);
                }

                return Unit.INSTANCE;
            }
        }
        final ReceiverCallback callback = new ReceiverCallback();
        final Method reflectedMethod = nb.ReceiverReflection.method;
        this.receiver = new nb.CallbackReceiver(callback);
        // Created last, after service and receiver are assigned, and given this controller.
        this.stateNotifier = new lb.StateNotifier(this);
    }

    public final void setState(final lb.ConnectionState state, final String message) {
        // Publishes only when the state changes or a message is given. Repeating the current state
        // with a null message does nothing, while the same state with a message publishes again.
        if (this.state != state || message != null) {
            final lb.StateNotifier notifier = this.stateNotifier;
            BuildersKt.launch(notifier, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new lb.SetStateCoroutine(notifier, state, message, null));
            // The field is updated right after the launch call, not when the coroutine runs.
            this.state = state;
        }

    }
}
