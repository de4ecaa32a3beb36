/*
 * Converts a whole number between bases. The radio group picks the base the input is read in, and
 * every text change or base change runs updateResults, which shows the value in bases 2, 8, 10 and
 * 16. Each key button has its own listener holding this activity, while the text watcher does the
 * converting.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigInteger;

/**
 * Base converter: reads the input in the chosen base (2, 8, 10 or 16) and shows it in all four.
 */
public class HexConvActivity extends Activity implements TextWatcher, RadioGroup.OnCheckedChangeListener {
    EditText inputText;
    private TextView[] results;
    /**
     * Starts at 10, which is also what onCheckedChanged picks for any id other than the 2, 8 and
     * 16 buttons.
     */
    private int base = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyWindowSettings(this);
        setContentView(R.layout.hex_conv);
        inputText = (EditText) findViewById(R.id.hex_input);
        results = new TextView[] {(TextView) findViewById(R.id.hex_result_2), (TextView) findViewById(R.id.hex_result_8),
                (TextView) findViewById(R.id.hex_result_10), (TextView) findViewById(R.id.hex_result_16)};
        findViewById(R.id.hex_key_0).setOnClickListener(new Digit0ButtonListener(this));
        findViewById(R.id.hex_key_1).setOnClickListener(new Digit1ButtonListener(this));
        findViewById(R.id.hex_key_2).setOnClickListener(new Digit2ButtonListener(this));
        findViewById(R.id.hex_key_3).setOnClickListener(new Digit3ButtonListener(this));
        findViewById(R.id.hex_key_4).setOnClickListener(new Digit4ButtonListener(this));
        findViewById(R.id.hex_key_5).setOnClickListener(new Digit5ButtonListener(this));
        findViewById(R.id.hex_key_6).setOnClickListener(new Digit6ButtonListener(this));
        findViewById(R.id.hex_key_7).setOnClickListener(new Digit7ButtonListener(this));
        findViewById(R.id.hex_key_8).setOnClickListener(new Digit8ButtonListener(this));
        findViewById(R.id.hex_key_9).setOnClickListener(new Digit9ButtonListener(this));
        findViewById(R.id.hex_key_00).setOnClickListener(new Digit00ButtonListener(this));
        findViewById(R.id.hex_key_000).setOnClickListener(new Digit000ButtonListener(this));
        findViewById(R.id.hex_key_a).setOnClickListener(new HexDigitAButtonListener(this));
        ((RadioGroup) findViewById(R.id.hex_base_group)).setOnCheckedChangeListener(this);
        inputText.addTextChangedListener(this);
    }

    /** Shows the input, read in the chosen base, in bases 2, 8, 10 and 16; no number shows nothing. */
    void updateResults() {
        BigInteger value;
        try {
            // Throws for an empty input or for a digit outside the base; a leading minus is
            // accepted, so negatives convert too.
            value = new BigInteger(inputText.getText().toString(), base);
        } catch (NumberFormatException e) {
            value = null;
        }
        int[] bases = {2, 8, 10, 16};
        for (int i = 0; i < bases.length; i++) {
            // Example: "ff" in base 16 shows 11111111, 377, 255 and FF; upper-casing affects only
            // the letters of base 16.
            results[i].setText(value == null ? "" : value.toString(bases[i]).toUpperCase());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A base change re-reads the same text, so "10" becomes 2 when switched to base 2.
        base = checkedId == R.id.hex_base_2 ? 2 : checkedId == R.id.hex_base_8 ? 8 : checkedId == R.id.hex_base_16 ? 16 : 10;
        updateResults();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateResults();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
