/*
 * Constraint controller on the network tracker that applies only to work requiring the CONNECTED
 * network type, and holds that work back while the network state reports no availability.
 */
package app.work.network;

import app.constraints.ConstraintTrackers;
import app.jobs.NetworkState;
import app.network.NetworkStateInfo;
import app.work.WorkSpec;
import app.work.executor.TaskExecutor;

import android.content.Context;

public class NetworkConnectedController extends ConstraintController<NetworkStateInfo> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).getNetworkTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        // Exact match on the type, so work that asks for METERED or any other network type is
        // ignored by this controller.
        return workSpec.constraints.getRequiredNetworkType() == NetworkState.CONNECTED;
    }

    @Override
    boolean isConstrained(NetworkStateInfo state) {
        // Holds work back when no network is available.
        return !state.isAvailable();
    }
}
