/*
 * Tracks one bind to the service described by ServiceConnectionOptions and passes the platform's
 * connection callbacks on to each ServiceConnection stored in connections. bindService sets state
 * 3 and binds through the host's BindingHelper. On success it schedules message 1 on the host
 * handler after timeoutMillis. The connect and disconnect callbacks cancel that message under the
 * host lock, record the binder and name, notify the listeners, and set state 1 or 2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceBindingManager implements ServiceConnection, ServiceConnectionListener {
    public final ServiceConnectionOptions connectionParams;
    public final ServiceHost connectionManager;
    public final HashMap connections;
    public boolean bound;
    public ComponentName componentName;
    public int state;
    public IBinder binder;

    public ServiceBindingManager(ServiceHost host, ServiceConnectionOptions params) {
        this.connectionManager = host;
        this.connectionParams = params;
        this.connections = new HashMap();
        // A new manager starts in state 2, the same value set after a failed bind or a disconnect.
        this.state = 2;
    }

    public final void bindService(String appPackage, Executor executor) {
        this.state = 3;
        // The current policy is saved and restored in the finally block, so the API 31 relaxation
        // covers only this bind call.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= 31) {
            // binding may launch an intent that StrictMode would otherwise flag
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            ServiceHost host = this.connectionManager;
            BindingHelper helper = host.bindingHelper;
            Context context = host.context;
            // The assignment stores the bind result in bound before it is tested.
            if (this.bound = helper.bindService(context, appPackage, this.connectionParams.getIntent(context), this,
                    this.connectionParams.bindFlags, executor)) {
                Message message = this.connectionManager.handler.obtainMessage(1, this.connectionParams);
                this.connectionManager.handler.sendMessageDelayed(message, this.connectionManager.timeoutMillis);
            } else {
                // On a failed bind the state goes back to 2 and the connection is unbound anyway,
                // releasing any registration the call left; IllegalArgumentException means there
                // was none.
                this.state = 2;
                try {
                    ServiceHost owner = this.connectionManager;
                    owner.bindingHelper.unbindService(owner.context, this);
                } catch (IllegalArgumentException ignored) {
                    // the connection was not registered
                }
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this.connectionManager.lock) {
            // Both callbacks cancel the pending message 1 for these params, so it only fires if
            // neither callback arrives within timeoutMillis.
            this.connectionManager.handler.removeMessages(1, this.connectionParams);
            this.binder = binder;
            this.componentName = name;

            // Listeners are called while the host lock is held, and state changes only after all
            // of them return.
            for (ServiceConnection onServiceConnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceConnected.onServiceConnected(name, binder);
            }

            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (this.connectionManager.lock) {
            this.connectionManager.handler.removeMessages(1, this.connectionParams);
            this.binder = null;
            // On disconnect the binder is cleared but the component name is still recorded.
            this.componentName = name;

            for (ServiceConnection onServiceDisconnected : (Collection<ServiceConnection>) this.connections.values()) {
                onServiceDisconnected.onServiceDisconnected(name);
            }

            this.state = 2;
        }
    }
}
