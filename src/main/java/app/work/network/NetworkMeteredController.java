/*
 * Constraint controller on the network tracker that applies only to work requiring the METERED
 * network type, and holds it back unless a network is available and metered.
 */
package app.work.network;

import app.constraints.ConstraintTrackers;
import app.jobs.Logger;
import app.jobs.NetworkState;
import app.network.NetworkStateInfo;
import app.work.WorkSpec;
import app.work.executor.TaskExecutor;

import android.content.Context;

public class NetworkMeteredController extends ConstraintController<NetworkStateInfo> {
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getNetworkTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkState.METERED;
    }

    @Override
    boolean isConstrained(NetworkStateInfo state) {
        // True means the work waits. An available, metered network gives false || false = false,
        // so work runs; an available network that is not metered gives true, so work waits.
        return !state.isAvailable() || state.isNotMetered();
    }
}
