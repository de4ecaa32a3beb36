/*
 * Background thread that plays a list of sound IDs in order through the activity, pausing after
 * each one. The pause is 600 ms after the first item. After later items it is 325 ms for zh-CN and
 * zh-TW and 400 ms for any other language. Null entries are skipped without a pause, and an
 * interrupt ends the whole sequence.
 */
package velvazo.helloworld;

import java.util.List;

public final class HintRotationThread extends Thread {
    final HelloWorldActivity activity;
    List items;

    public HintRotationThread(final HelloWorldActivity activity, List items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        try {
            for(int index = 0; index < this.items.size(); ++index) {
                // Every item must be an Integer or null; any other type throws ClassCastException.
                Integer soundId = (Integer)this.items.get(index);
                if(soundId != null) {
                    this.activity.playSound(soundId.intValue());
                    if(index != 0) {
                        // Chinese sounds are spaced more closely
                        if(!"zh-CN".equals(HelloWorldActivity.getLanguage()) && !"zh-TW".equals(HelloWorldActivity.getLanguage())) {
                            sleep(400);
                            // Skips the 325 ms sleep below, so other languages wait only 400 ms.
                            continue;
                        }

                        sleep(325);
                    }
                    else {
                        sleep(600);
                    }
                }
            }
        }
        catch(InterruptedException e) {
            e.printStackTrace();
        }
    }
}
