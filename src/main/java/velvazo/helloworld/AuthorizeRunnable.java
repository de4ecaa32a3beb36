/*
 * Runs equipment authorization on a worker thread. It passes the stored id to
 * HelloWorldActivity.handleEquipmentId, then sends an empty message with a fixed code to the
 * activity's handler.
 */
package velvazo.helloworld;

/**
 * Background thread for equipment authorization.
 */
final class AuthorizeRunnable implements Runnable {
    final NetworkCheckClickListener parent;
    private final String equipmentId;

    AuthorizeRunnable(NetworkCheckClickListener parent, String equipmentId) {
        this.parent = parent;
        this.equipmentId = equipmentId;
    }

    @Override
    public final void run() {
        HelloWorldActivity.handleEquipmentId(parent.activity, equipmentId);
        parent.activity.handler.sendEmptyMessage(111111);
    }
}
