package velvazo.helloworld;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Currency converter: fetches the rate between two currencies from the SOAP rate service and shows
 * the amount converted; the result can be handed back to the calculator.
 */
public class CurrencyConvActivity extends Activity {
	CurrencyInfo[] currencies = {
		new CurrencyInfo("USD", "US Dollar"), new CurrencyInfo("EUR", "Euro"),
		new CurrencyInfo("GBP", "British Pound"), new CurrencyInfo("JPY", "Japanese Yen"),
		new CurrencyInfo("CNY", "Chinese Yuan"), new CurrencyInfo("HKD", "Hong Kong Dollar"),
		new CurrencyInfo("AUD", "Australian Dollar"), new CurrencyInfo("CAD", "Canadian Dollar"),
		new CurrencyInfo("CHF", "Swiss Franc"), new CurrencyInfo("KRW", "South Korean Won"),
		new CurrencyInfo("SGD", "Singapore Dollar"), new CurrencyInfo("INR", "Indian Rupee")
	};
	Spinner fromSpinner;  //source currency
	Spinner toSpinner;    //target currency
	EditText amountInput; //amount field
	TextView resultView;  //shows the result
	String resultText = "";  //the shown result, handed back to the calculator
	String queryText;     //e.g. "100 USD = ? EUR\n"
	String rate;          //set by RateFetchTask
	Handler handler;      //1: the rate arrived, 2: the service could not be reached
	ConversionProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyWindowSettings(this);
		setContentView(R.layout.currency_conv);

		fromSpinner = (Spinner)findViewById(R.id.currency_from_spinner);
		toSpinner = (Spinner)findViewById(R.id.currency_to_spinner);
		amountInput = (EditText)findViewById(R.id.currency_amount_edittext);
		resultView = (TextView)findViewById(R.id.currency_result_textview);

		// Each entry shows as its code and name, e.g. "USD US Dollar".
		ArrayAdapter<CurrencyInfo> adapter = new ArrayAdapter<CurrencyInfo>(this,
				android.R.layout.simple_spinner_item, currencies);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fromSpinner.setAdapter(adapter);
		toSpinner.setAdapter(adapter);
		// The positions saved by convert or by save-and-close.
		fromSpinner.setSelection(getPreferences(MODE_PRIVATE).getInt("fromCurrencyPosition", 0));
		toSpinner.setSelection(getPreferences(MODE_PRIVATE).getInt("toCurrencyPosition", 1));

		fromSpinner.setOnItemSelectedListener(new FromCurrencySelectedListener(this));
		toSpinner.setOnItemSelectedListener(new ToCurrencySelectedListener(this));
		findViewById(R.id.currency_swap_button).setOnClickListener(new SwapCurrenciesClickListener(this));
		findViewById(R.id.currency_digit7_button).setOnClickListener(new Digit7ClickListener(this));
		findViewById(R.id.currency_digit8_button).setOnClickListener(new Digit8ClickListener(this));
		findViewById(R.id.currency_digit9_button).setOnClickListener(new Digit9ClickListener(this));
		findViewById(R.id.currency_convert_button).setOnClickListener(new ConvertClickListener(this));
		findViewById(R.id.currency_return_button).setOnClickListener(new ReturnResultClickListener(this));
		findViewById(R.id.currency_save_close_button).setOnClickListener(new SavePositionsClickListener(this));

		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				progressDialog.dismiss();
				if (message.what == 1) {
					// amount × rate, to at most four decimals, after the query line.
					BigDecimal amount = BigDecimal.valueOf(Double.parseDouble(amountInput.getText().toString()));
					resultText = queryText + amount.multiply(new BigDecimal(rate))
							.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
					resultView.setText(resultText);
				} else {
					resultView.setText(R.string.currency_service_unreachable);
				}
			}
		};
	}

	/**
	 * Shows the progress dialog and fetches the rate in the background; the handler gets the answer.
	 */
	void requestRate(String fromCurrency, String toCurrency) {
		progressDialog = new ConversionProgressDialog(this, this);
		progressDialog.setMessage(getResources().getString(R.string.currency_converting));
		// Not cancelable, so the amount cannot change before the rate arrives.
		progressDialog.setCancelable(false);
		progressDialog.show();
		new RateFetchTask(this, fromCurrency, toCurrency).execute();
	}
}
