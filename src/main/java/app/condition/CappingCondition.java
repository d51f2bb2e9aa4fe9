/*
 * Vetoes firing once the capping manager refuses another showing, and, as an Observer, records
 * each showing it is told about. The context is held weakly, so once it is collected the condition
 * never fires and updates are ignored.
 */
package app.condition;

import android.content.Context;
import android.util.Log;

import app.capping.CappingManager;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class CappingCondition implements Condition, Observer {

    private CappingManager capping;
    private WeakReference<Context> contextRef;

    public CappingCondition(CappingManager capping, Context context) {
        this.capping = capping;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean canFire() {
        Context context = contextRef.get();
        // A cleared context counts as "cannot fire" rather than being passed on to the capping
        // check.
        boolean canFire = context != null && capping.canShow(context);
        Log.d("BTC", "Capping condition - can be fired: " + canFire);
        return canFire;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Whatever observable calls this, every notification is counted as one showing.
        Context context = contextRef.get();
        if (context != null) {
            Log.d("BTC", "Capping condition - notified");
            capping.onShown(context);
        }
    }
}
