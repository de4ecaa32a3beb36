/*
 * Loads the calculator's sounds on a worker thread so that this work stays off the UI thread. It
 * creates one SoundPool, stores it on the activity, and calls load for each raw resource. Each
 * returned sound id goes into a matching activity field that playSound callers later pass in. A
 * language check picks one of two number-word sets, and soundsLoaded becomes true only after every
 * load call has been issued.
 */
package velvazo.helloworld;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Date;

/**
 * Background thread that loads all calculator sound resources into the SoundPool.
 */
final class SoundLoaderRunnable implements Runnable {
    final HelloWorldActivity activity;

    SoundLoaderRunnable(HelloWorldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timestamps printed before and after the loads show in the log how long the whole
        // batch took.
        Date dateStart = new Date();
        System.out.println("" + dateStart);

        // The arguments are maxStreams, streamType and srcQuality. With maxStreams 1 only one
        // sound plays at a time, so a new sound can stop one still playing; output goes to the
        // music stream.
        activity.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);

        // load returns a sound id at once while decoding continues in the background, so an id can
        // exist before its sound is ready to play; the last argument is the priority, 1 for every
        // sound here.
        activity.tapSoundId = activity.soundPool.load(activity, R.raw.tap, 1);
        activity.clearSoundId = activity.soundPool.load(activity, R.raw.clear, 1);

        activity.zeroSoundId = activity.soundPool.load(activity, R.raw.zero, 1);
        activity.oneSoundId = activity.soundPool.load(activity, R.raw.one, 1);
        activity.twoSoundId = activity.soundPool.load(activity, R.raw.two, 1);
        activity.threeSoundId = activity.soundPool.load(activity, R.raw.three, 1);
        activity.fourSoundId = activity.soundPool.load(activity, R.raw.four, 1);
        activity.fiveSoundId = activity.soundPool.load(activity, R.raw.five, 1);
        activity.sixSoundId = activity.soundPool.load(activity, R.raw.six, 1);
        activity.sevenSoundId = activity.soundPool.load(activity, R.raw.seven, 1);
        activity.eightSoundId = activity.soundPool.load(activity, R.raw.eight, 1);
        activity.nineSoundId = activity.soundPool.load(activity, R.raw.nine, 1);

        activity.pointSoundId = activity.soundPool.load(activity, R.raw.point, 1);
        activity.eSoundId = activity.soundPool.load(activity, R.raw.e, 1);

        // Basic operator sounds
        activity.plusSoundId = activity.soundPool.load(activity, R.raw.plus, 1);
        activity.minusSoundId = activity.soundPool.load(activity, R.raw.minus, 1);
        activity.multiplySoundId = activity.soundPool.load(activity, R.raw.multiply, 1);
        activity.divideSoundId = activity.soundPool.load(activity, R.raw.divide, 1);
        activity.powerSoundId = activity.soundPool.load(activity, R.raw.power, 1);
        activity.radicalSoundId = activity.soundPool.load(activity, R.raw.radical, 1);
        activity.bracketSoundId = activity.soundPool.load(activity, R.raw.bracket, 1);
        activity.percentSoundId = activity.soundPool.load(activity, R.raw.percent, 1);
        activity.factorialSoundId = activity.soundPool.load(activity, R.raw.factorial, 1);
        activity.equalSoundId = activity.soundPool.load(activity, R.raw.equal, 1);

        // Number word sounds
        if ("".equals(HelloWorldActivity.getLanguage())
                || "".equals(HelloWorldActivity.getLanguage())) {
            // This branch fills the B-suffixed fields for ten, hundred and thousand, the
            // ten-thousand and hundred-million units, and a separate symbol sound; none of these
            // are loaded in the other branch.
            activity.symbolSoundId = activity.soundPool.load(activity, R.raw.fuhao, 1);

            activity.tenSoundIdB = activity.soundPool.load(activity, R.raw.ten, 1);
            activity.hundredSoundIdB = activity.soundPool.load(activity, R.raw.hundred, 1);
            activity.thousandSoundIdB = activity.soundPool.load(activity, R.raw.thousand, 1);
            activity.tenThousandSoundId = activity.soundPool.load(activity, R.raw.tenthousand, 1);
            activity.hundredMillionSoundId = activity.soundPool.load(activity, R.raw.hundredmillion, 1);
        } else {
            // This branch loads separate words for 10 to 19, the tens 20 to 90, the hundred,
            // thousand, million and billion scales, and a connecting "and". The same ten, hundred
            // and thousand resources as the other branch go into the non-B fields here, so code
            // that reads them must match the branch taken.
            activity.tenSoundId = activity.soundPool.load(activity, R.raw.ten, 1);
            activity.elevenSoundId = activity.soundPool.load(activity, R.raw.eleven, 1);
            activity.twelveSoundId = activity.soundPool.load(activity, R.raw.twelve, 1);
            activity.thirteenSoundId = activity.soundPool.load(activity, R.raw.thirteen, 1);
            activity.fourteenSoundId = activity.soundPool.load(activity, R.raw.fourteen, 1);
            activity.fifteenSoundId = activity.soundPool.load(activity, R.raw.fifteen, 1);
            activity.sixteenSoundId = activity.soundPool.load(activity, R.raw.sixteen, 1);
            activity.seventeenSoundId = activity.soundPool.load(activity, R.raw.seventeen, 1);
            activity.eighteenSoundId = activity.soundPool.load(activity, R.raw.eighteen, 1);
            activity.nineteenSoundId = activity.soundPool.load(activity, R.raw.nineteen, 1);
            activity.twentySoundId = activity.soundPool.load(activity, R.raw.twenty, 1);
            activity.thirtySoundId = activity.soundPool.load(activity, R.raw.thirty, 1);
            activity.fortySoundId = activity.soundPool.load(activity, R.raw.forty, 1);
            activity.fiftySoundId = activity.soundPool.load(activity, R.raw.fifty, 1);
            activity.sixtySoundId = activity.soundPool.load(activity, R.raw.sixty, 1);
            activity.seventySoundId = activity.soundPool.load(activity, R.raw.seventy, 1);
            activity.eightySoundId = activity.soundPool.load(activity, R.raw.eighty, 1);
            activity.ninetySoundId = activity.soundPool.load(activity, R.raw.ninety, 1);
            activity.hundredSoundId = activity.soundPool.load(activity, R.raw.hundred, 1);
            activity.thousandSoundId = activity.soundPool.load(activity, R.raw.thousand, 1);
            activity.millionSoundId = activity.soundPool.load(activity, R.raw.million, 1);
            activity.billionSoundId = activity.soundPool.load(activity, R.raw.billion, 1);

            activity.andSoundId = activity.soundPool.load(activity, R.raw.and, 1);
        }

        Date dateEnd = new Date();
        System.out.println("" + dateEnd);

        // Set last, after all load calls, so true means every id field for the chosen branch has
        // been assigned; it does not mean the sounds have finished decoding.
        activity.soundsLoaded = true;
    }
}
