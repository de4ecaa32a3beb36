/*
 * Runs the calculator's main screen. onCreate finds the views, gives each key and button its own
 * listener object holding this activity, applies the saved ui style and starts the sound loading
 * and preference reset, plus the update check when a week has passed. performAction cuts the
 * cursor's line out of the input, evaluates it, rounds it to the preferred decimal places, pushes
 * it onto the four result buttons, newest first, and then speaks it. Speech turns text into a list
 * of SoundPool ids through soundIds and numberWords, and the volatile soundsLoaded flag gates all
 * playback. The listeners call back into the package-private helpers here, such as insertText,
 * handleOperator, recordText and setPanel, which share inputText and the button fields.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The launcher screen: a multi-line input whose current line "=" evaluates, four result buttons,
 * the toolbar, the key panels and the text panel. It also starts the sounds, the licence check and
 * the update check.
 */
public class HelloWorldActivity extends Activity {

	/**
	 * Seven days in milliseconds, 604,800,000; onCreate runs the automatic update check only when
	 * more than this has passed since lastUpdateCheckTime.
	 */
	static final long WEEK = 7L * 24 * 60 * 60 * 1000;

	/**
	 * These picker selections are static, so they outlive this activity instance and are shared by
	 * every instance of the class.
	 */
	static int textHintIndex; //下一个显示的提示
	static int selectedCategory; //常数选择框中选中的类别
	static ConstantEntry[] selectedEntries; //选中类别的常数
	static int functionCategoryPosition; //函数选择框中选中的类别
	static FunctionEntry[] currentFunctions; //选中类别的函数

	EditText inputText; //多行输入框
	Button primaryField, secondaryField, tertiaryField, quaternaryField; //最近的四个结果，最新的在前
	Button firstTextField, secondTextField, thirdTextField, fourthTextField; //最近记录的四段文字
	Button plusField, plusFieldB, minusField, minusFieldB, styleButton;
	View toolbarView, secondaryPanel, extraPanel;
	EditText textInput; //文字面板的输入框
	boolean toolbarVisible = true;
	Toast toast;
	boolean displayTextHint;
	String[] textHints;
	int textHintCount;
	String copiedText;
	AlertDialog decimalPlaceDialog;
	boolean functionDialogShowing;
	boolean constantListShown;
	int panelId; //当前显示的键盘样式，取值同uiStyle
	List historyItems;
	int selectedIndex;

	ProgressDialog progressDialog;
	Handler handler; //授权结果
	Handler updateHandler; //更新检查结果
	int authResult;
	int authorizationStatus;

	SoundPool soundPool;
	/**
	 * Volatile because initSound loads on its own thread while waitForSounds polls it in a loop;
	 * playSound, updateResult and performAction all check it before touching soundPool.
	 */
	volatile boolean soundsLoaded;
	/**
	 * SoundPool ids, each 0, the int default, until assigned; soundIds treats an andSoundId of 0
	 * as the number words not being available.
	 */
	int tapSoundId, clearSoundId, zeroSoundId, oneSoundId, twoSoundId, threeSoundId, fourSoundId,
			fiveSoundId, sixSoundId, sevenSoundId, eightSoundId, nineSoundId, pointSoundId, eSoundId;
	int plusSoundId, minusSoundId, multiplySoundId, divideSoundId, powerSoundId, radicalSoundId,
			bracketSoundId, percentSoundId, factorialSoundId, equalSoundId;
	int symbolSoundId, tenSoundIdB, hundredSoundIdB, thousandSoundIdB, tenThousandSoundId,
			hundredMillionSoundId;
	int tenSoundId, elevenSoundId, twelveSoundId, thirteenSoundId, fourteenSoundId, fifteenSoundId,
			sixteenSoundId, seventeenSoundId, eighteenSoundId, nineteenSoundId, twentySoundId,
			thirtySoundId, fortySoundId, fiftySoundId, sixtySoundId, seventySoundId, eightySoundId,
			ninetySoundId, hundredSoundId, thousandSoundId, millionSoundId, billionSoundId, andSoundId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		inputText = (EditText) findViewById(R.id.inputText);
		primaryField = (Button) findViewById(R.id.primaryField);
		secondaryField = (Button) findViewById(R.id.secondaryField);
		tertiaryField = (Button) findViewById(R.id.tertiaryField);
		quaternaryField = (Button) findViewById(R.id.quaternaryField);
		firstTextField = (Button) findViewById(R.id.firstTextField);
		secondTextField = (Button) findViewById(R.id.secondTextField);
		thirdTextField = (Button) findViewById(R.id.thirdTextField);
		fourthTextField = (Button) findViewById(R.id.fourthTextField);
		plusField = (Button) findViewById(R.id.plusField);
		plusFieldB = (Button) findViewById(R.id.plusFieldB);
		minusField = (Button) findViewById(R.id.minusField);
		minusFieldB = (Button) findViewById(R.id.minusFieldB);
		styleButton = (Button) findViewById(R.id.styleButton);
		toolbarView = findViewById(R.id.toolbarView);
		secondaryPanel = findViewById(R.id.secondaryPanel);
		extraPanel = findViewById(R.id.extraPanel);
		textInput = (EditText) findViewById(R.id.textInput);

		textHints = getResources().getStringArray(R.array.text_hints);
		textHintCount = textHints.length;
		HintTextWatcher hintWatcher = new HintTextWatcher(this);
		inputText.addTextChangedListener(hintWatcher);
		// Touches go through a GestureDetector so that double taps reach DoubleTapGestureListener;
		// the long click is handled by a separate listener.
		inputText.setOnTouchListener(new GestureTouchListener(this,
				new GestureDetector(this, new DoubleTapGestureListener(this))));
		inputText.setOnLongClickListener(new SelectLineLongClickListener(this));

		primaryField.setOnClickListener(new PrimaryFieldClickListener(this));
		secondaryField.setOnClickListener(new SecondaryFieldClickListener(this));
		tertiaryField.setOnClickListener(new TertiaryFieldClickListener(this));
		quaternaryField.setOnClickListener(new QuaternaryFieldClickListener(this));

		// Each listener receives this activity so it can call the helpers below.
		listen(R.id.textMenuButton, new TextMenuClickListener(this));
		listen(R.id.copyButton, new CopySelectionClickListener(this));
		listen(R.id.pasteButton, new PasteButtonListener(this));
		listen(R.id.functionButton, new FunctionDialogClickListener(this));
		listen(R.id.constantButton, new ConstantCategoryClickListener(this));
		listen(R.id.xyzButton, new XyzDialogClickListener(this));
		listen(R.id.hexButton, new OpenHexConvListener(this));
		listen(R.id.styleButton, new UiStyleClickListener(this));
		listen(R.id.cursorBackButton, new BackspaceButtonListener(this));
		listen(R.id.cursorForwardButton, new CursorForwardClickListener(this));

		listen(R.id.sinButton, new SinButtonListener(this));
		listen(R.id.cosButton, new CosButtonListener(this));
		listen(R.id.tanButton, new TanButtonListener(this));
		listen(R.id.asinButton, new AsinButtonListener(this));
		listen(R.id.acosButton, new AcosButtonListener(this));
		listen(R.id.atanButton, new AtanButtonListener(this));
		listen(R.id.lnButton, new LnButtonListener(this));
		listen(R.id.lgButton, new LogButtonListener(this));
		listen(R.id.piButton, new PiButtonListener(this));
		listen(R.id.eButton, new EButtonListener(this));
		listen(R.id.capitalEButton, new CapitalEButtonListener(this));
		listen(R.id.xButton, new XButtonListener(this));
		listen(R.id.yButton, new YButtonListener(this));
		listen(R.id.zButton, new ZButtonListener(this));
		listen(R.id.tenPowerButton, new TenPowerButtonListener(this));
		listen(R.id.ePowerButton, new EPowerButtonListener(this));
		listen(R.id.openParenButton, new OpenParenButtonListener(this));
		listen(R.id.closeParenButton, new CloseParenButtonListener(this));
		listen(R.id.clearButton, new ClearButtonListener(this));

		listen(R.id.textSubmitButton, new TextSubmitClickListener(this));
		firstTextField.setOnClickListener(new TextFieldSubmitListener(this));
		secondTextField.setOnClickListener(new SecondTextFieldListener(this));
		thirdTextField.setOnClickListener(new ThirdTextFieldListener(this));
		fourthTextField.setOnClickListener(new FourthTextFieldListener(this));

		listen(R.id.powerButton, new PowerClickListener(this));
		listen(R.id.rootButton, new RootClickListener(this));
		listen(R.id.percentButton, new OperatorClickListener(this));
		listen(R.id.permilleButton, new PermilleButtonListener(this));
		listen(R.id.factorialButton, new FactorialButtonListener(this));
		listen(R.id.parenButton, new ParenClickListener(this));
		plusField.setOnClickListener(new PlusOperatorClickListener(this));
		plusFieldB.setOnClickListener(new PlusOperatorClickListenerB(this));
		minusField.setOnClickListener(new MinusOperatorClickListener(this));
		minusFieldB.setOnClickListener(new MinusOperatorClickListenerB(this));
		listen(R.id.clearKey, new ClearClickListener(this));
		listen(R.id.clearAllButton, new ClearAllClickListener(this));
		listen(R.id.zeroButton, new ZeroClickListener(this));
		listen(R.id.pointButton, new PointClickListener(this));
		listen(R.id.newLineButton, new NewLineClickListener(this));
		listen(R.id.resetButton, new ResetClickListener(this));
		listen(R.id.equalButton, new ActionClickListener(this));
		// Must follow the lookups above, because it uses extraPanel, secondaryPanel and
		// styleButton.
		applyUiStyle();

		handler = new AuthResultHandler(this);
		updateHandler = new UpdateCheckHandler(this);
		new SoundInitTask(this).execute();
		new ResetPreferencesTask(this).execute();
		// A missing lastUpdateCheckTime reads as 0, so the first launch always checks; this task
		// gets 0, whereas the menu's check passes 1.
		if (new Date().getTime() - getPreferences(Context.MODE_PRIVATE).getLong("lastUpdateCheckTime", 0) > WEEK) {
			new UpdateCheckTask(this, 0).execute();
		}
	}

	/**
	 * Binds the click listener to the view with this id in the main layout.
	 */
	private void listen(int id, View.OnClickListener listener) {
		findViewById(id).setOnClickListener(listener);
	}

	/**
	 * Applies the window and hint settings, also after returning from the settings screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.applyWindowSettings(this);
		// Runs the hint watcher once on the current text, so the hint follows settings changed
		// while away without waiting for an edit.
		new HintTextWatcher(this).afterTextChanged(inputText.getText());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each title's index becomes its item id and order, and onOptionsItemSelected switches on
		// that id, so both must change together.
		int[] titles = { R.string.menu_currency, R.string.menu_help, R.string.menu_settings,
				R.string.menu_add_function, R.string.menu_add_constant, R.string.menu_check_update,
				R.string.authorize, R.string.menu_video, R.string.menu_web_help };
		for (int i = 0; i < titles.length; i++) {
			menu.add(0, i, i, titles[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Resources r = getResources();
		switch (item.getItemId()) {
		case 0:
			// Request code 20, although onActivityResult looks only at the result code.
			startActivityForResult(new Intent(this, CurrencyConvActivity.class), 20);
			break;
		case 1:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case 2:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case 3:
			startActivity(new Intent(this, AddFunctionActivity.class));
			break;
		case 4:
			startActivity(new Intent(this, AddConstantActivity.class));
			break;
		case 5:
			new UpdateCheckTask(this, 1).execute();
			break;
		case 6:
			try {
				checkAuthorization();
			} catch (InterruptedException e) {
				// An interrupted check is only printed; the item still counts as handled.
				e.printStackTrace();
			}
			break;
		case 7:
			new AlertDialog.Builder(this).setMessage(r.getString(R.string.video_hint))
					.setPositiveButton(r.getString(R.string.ok), new OpenVideoClickListener(this))
					.setNegativeButton(r.getString(R.string.cancel), new IdleDialogListenerSecond(this)).show();
			break;
		// Index 8, the last title, shows the bundled help page in a dialog, with
		// UrlLoadingWebViewClient receiving the page's link loads.
		default:
			WebView webView = new WebView(this);
			webView.setWebViewClient(new UrlLoadingWebViewClient(this));
			webView.loadUrl("file:///android_asset/help.html");
			new AlertDialog.Builder(this).setView(webView)
					.setPositiveButton(r.getString(R.string.ok), new IdleDialogListenerAlt(this)).show();
		}
		return true;
	}

	/**
	 * Result code 20 carries a text to insert, such as the currency converter's result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code and a non-null intent are checked, so any started activity that
		// returns 20 has its strToText extra inserted at the cursor.
		if (resultCode == 20 && data != null) {
			insertText(data.getStringExtra("strToText"));
		}
	}

	/**
	 * A tag such as "en-US" or "zh-CN".
	 */
	static String getLanguage() {
		Locale locale = Locale.getDefault();
		// With no country set, the tag ends in a bare dash, such as "en-".
		return locale.getLanguage() + "-" + locale.getCountry();
	}

	static void handleEquipmentId(HelloWorldActivity activity, String equipmentId) {
		activity.authResult = AuthorizationChecker.checkAuthorization(activity);
	}

	int[] getCategoryImages() {
		return new int[] { R.drawable.category_0, R.drawable.category_1, R.drawable.category_2,
				R.drawable.category_3 };
	}

	String getCurrentVersion() {
		try {
			// Any lookup failure yields an empty string instead of an exception.
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active, which counts as unavailable.
		return info != null && info.isConnected();
	}

	void showUpdateDialog(UpdateInfo info) {
		Resources r = getResources();
		// The version is appended to the localized message; download, later and ignore each have
		// their own listener.
		new AlertDialog.Builder(this).setMessage(r.getString(R.string.new_version_found) + info.getVersion())
				.setPositiveButton(r.getString(R.string.download), new ShowDownloadSourcesListener(this, info))
				.setNeutralButton(r.getString(R.string.later), new SkipClickListener(this))
				.setNegativeButton(r.getString(R.string.ignore), new IgnoreClickListener(this)).show();
	}

	/**
	 * Offers payment and the licence check for this equipment, or the network settings when there is
	 * no network.
	 */
	void checkAuthorization() throws InterruptedException {
		Resources r = getResources();
		// Without a network, only the settings, retry and cancel dialog is shown, and the
		// equipment id is never read.
		if (!isNetworkAvailable()) {
			new AlertDialog.Builder(this).setMessage(r.getString(R.string.no_available_network))
					.setPositiveButton(r.getString(R.string.network_setting), new OpenWirelessSettingsClickListener(this))
					.setNeutralButton(r.getString(R.string.retry), new RetryClickListener(this))
					.setNegativeButton(r.getString(R.string.cancel), new DismissClickListener(this)).show();
			return;
		}
		// The id is shown in the message and handed to both the pay listener and the authorize
		// listener.
		String equipmentId = AppUtils.getEquipmentId(this);
		new AlertDialog.Builder(this).setMessage(r.getString(R.string.equipment_id_hint, equipmentId))
				.setPositiveButton(r.getString(R.string.pay), new PayLinkClickListener(this, equipmentId))
				.setNeutralButton(r.getString(R.string.authorize), new NetworkCheckClickListener(this, equipmentId))
				.setNegativeButton(r.getString(R.string.cancel), new NothingClickListener(this)).show();
	}

	/**
	 * Evaluates the line that holds the cursor and shows the result first among the result buttons.
	 */
	void performAction() {
		String text = inputText.getText().toString();
		// A negative selection start is clamped to 0.
		int cursor = Math.max(inputText.getSelectionStart(), 0);
		int end = text.indexOf('\n', cursor);
		// The line runs from just after the previous newline to the next one or the end. Example:
		// in "1+2\n3*4" with the cursor at 5, lastIndexOf gives 3 and indexOf gives -1, so the
		// line is "3*4".
		String line = text.substring(text.lastIndexOf('\n', cursor - 1) + 1, end < 0 ? text.length() : end);
		String result;
		try {
			// A blank line is raised as an error so it takes the same toast path as a bad
			// expression.
			if (line.trim().length() == 0) {
				throw new IllegalArgumentException(getResources().getString(R.string.empty_line));
			}
			double value = Evaluator.create(this).evaluate(line);
			// The setting is stored as a string, with 6 as the default; a non-numeric value throws
			// NumberFormatException, which is caught below.
			int places = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
					.getString("decimal_place_list_preference", "6"));
			// Example: 0.1+0.2 gives 0.30000000000000004, which becomes 0.300000 at 6 places and
			// "0.3" after stripping. NaN or an infinite value makes new BigDecimal throw
			// NumberFormatException.
			result = new BigDecimal(value).setScale(places, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
					.toPlainString();
		} catch (RuntimeException e) {
			Toast.makeText(this, getResources().getString(R.string.expression_error) + ": " + e.getMessage(),
					Toast.LENGTH_LONG).show();
			return;
		}
		// Copied oldest first, so each button reads its newer neighbour before that neighbour is
		// overwritten; the fourth result is dropped.
		quaternaryField.setText(tertiaryField.getText());
		tertiaryField.setText(secondaryField.getText());
		secondaryField.setText(primaryField.getText());
		primaryField.setText(result);
		// Until sounds are loaded, the user picks between waiting, reloading or cancelling instead
		// of hearing the result.
		if (soundsLoaded) {
			speak(true);
		} else {
			Resources r = getResources();
			new AlertDialog.Builder(this).setMessage(r.getString(R.string.sounds_loading))
					.setPositiveButton(r.getString(R.string.wait), new WaitDialogListener(this))
					.setNeutralButton(r.getString(R.string.reload), new InvokeRefreshClickListener(this))
					.setNegativeButton(r.getString(R.string.cancel), new CancelDialogClickListener(this)).show();
		}
	}

	/**
	 * Speaks the newest result, after the "=" sound when asked.
	 */
	private void speak(boolean withEqual) {
		// soundIds returns a new ArrayList, so the equal sound can be inserted at its head.
		List ids = soundIds(primaryField.getText().toString());
		if (withEqual) {
			ids.add(0, equalSoundId);
		}
		new HintRotationThread(this, ids).start();
	}

	/**
	 * Sleeps in 50 ms steps, blocking the calling thread, until the volatile flag shows the
	 * loader's write.
	 */
	void waitForSounds() throws InterruptedException {
		while (!soundsLoaded) {
			Thread.sleep(50);
		}
		speak(true);
	}

	void refresh() {
		// Cleared first, so playSound and updateResult stay silent while the pool reloads.
		soundsLoaded = false;
		new SoundInitTask(this).execute();
	}

	void initSound() {
		new Thread(new SoundLoaderRunnable(this)).start();
	}

	void playSound(int id) {
		if (soundsLoaded) {
			// Left and right volume 1, priority 0, no loop, normal rate.
			soundPool.play(id, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * Speaks the text: numbers as number words where those sounds are loaded, else digit by digit.
	 */
	void updateResult(String s) {
		if (soundsLoaded) {
			new HintRotationThread(this, soundIds(s)).start();
		}
	}

	/**
	 * Walks the text once: runs of digits become words or single digits, a point adds its sound,
	 * listed symbols add theirs and any other character is skipped.
	 */
	List soundIds(String s) {
		List<Integer> ids = new ArrayList<Integer>();
		int[] digits = { zeroSoundId, oneSoundId, twoSoundId, threeSoundId, fourSoundId, fiveSoundId,
				sixSoundId, sevenSoundId, eightSoundId, nineSoundId };
		// symbols and symbolIds are parallel, so the character at index i plays symbolIds[i]; both
		// multiplication signs share one sound, as do both division signs, both brackets, and e
		// with E.
		String symbols = "+-\u00d7*\u00f7/^\u221a()%!eE";
		int[] symbolIds = { plusSoundId, minusSoundId, multiplySoundId, multiplySoundId, divideSoundId,
				divideSoundId, powerSoundId, radicalSoundId, bracketSoundId, bracketSoundId, percentSoundId,
				factorialSoundId, eSoundId, eSoundId };
		int i = 0;
		boolean fraction = false; //digits after a point are spoken one by one
		while (i < s.length()) {
			char c = s.charAt(i);
			if (Character.isDigit(c)) {
				int start = i;
				while (i < s.length() && Character.isDigit(s.charAt(i))) {
					i++;
				}
				String whole = s.substring(start, i);
				// Whole numbers of at most 12 digits, up to 999,999,999,999, are read as words,
				// which also keeps Long.parseLong in range. Digits after a point, longer runs, or
				// an andSoundId of 0 are read digit by digit, so "1.25" gives one, point, two,
				// five.
				if (!fraction && andSoundId != 0 && whole.length() <= 12) {
					numberWords(Long.parseLong(whole), ids);
				} else {
					for (char d : whole.toCharArray()) {
						ids.add(digits[d - '0']);
					}
				}
				// Skips the i++ below, because i already stands on the first non-digit.
				continue;
			}
			// Any other character ends the fraction, so in "1.5+20" the 20 is read as twenty.
			fraction = c == '.';
			if (fraction) {
				ids.add(pointSoundId);
			} else if (symbols.indexOf(c) >= 0) {
				ids.add(symbolIds[symbols.indexOf(c)]);
			}
			i++;
		}
		return ids;
	}

	/**
	 * English number words, such as one thousand two hundred and five.
	 */
	private void numberWords(long n, List<Integer> ids) {
		// small covers 0 to 19; the first two entries of tens are placeholders, because tens is
		// read only when n is 20 or more.
		int[] small = { zeroSoundId, oneSoundId, twoSoundId, threeSoundId, fourSoundId, fiveSoundId,
				sixSoundId, sevenSoundId, eightSoundId, nineSoundId, tenSoundId, elevenSoundId, twelveSoundId,
				thirteenSoundId, fourteenSoundId, fifteenSoundId, sixteenSoundId, seventeenSoundId,
				eighteenSoundId, nineteenSoundId };
		int[] tens = { 0, 0, twentySoundId, thirtySoundId, fortySoundId, fiftySoundId, sixtySoundId,
				seventySoundId, eightySoundId, ninetySoundId };
		long[] scales = { 1000000000L, 1000000L, 1000L };
		int[] scaleIds = { billionSoundId, millionSoundId, thousandSoundId };
		// Zero is spoken only for a whole number of 0; recursive calls get quotients of at least
		// 1.
		if (n == 0) {
			ids.add(zeroSoundId);
			return;
		}
		// Each scale recurses on its quotient, then adds the scale word. Example: for 1205,
		// numberWords(1) gives one, then thousand, leaving 205, which gives two, hundred, and,
		// five.
		for (int k = 0; k < scales.length; k++) {
			if (n >= scales[k]) {
				numberWords(n / scales[k], ids);
				ids.add(scaleIds[k]);
				n %= scales[k];
			}
		}
		// After the scales, n is below 1000, so n / 100 indexes small from 1 to 9.
		if (n >= 100) {
			ids.add(small[(int) (n / 100)]);
			ids.add(hundredSoundId);
			n %= 100;
			// The and is added only when tens or units follow, so 300 is just three hundred.
			if (n > 0) {
				ids.add(andSoundId);
			}
		}
		if (n >= 20) {
			ids.add(tens[(int) (n / 10)]);
			n %= 10;
			if (n > 0) {
				ids.add(small[(int) n]);
			}
		} else if (n > 0) {
			ids.add(small[(int) n]);
		}
	}

	/**
	 * Selection ends may come in either order, so the smaller one starts the replacement; the
	 * cursor lands just after s.
	 */
	void insertText(String s) {
		int start = Math.max(inputText.getSelectionStart(), 0);
		int end = Math.max(inputText.getSelectionEnd(), 0);
		inputText.getText().replace(Math.min(start, end), Math.max(start, end), s);
		inputText.setSelection(Math.min(start, end) + s.length());
	}

	/**
	 * Inserts s and puts the cursor offset characters into it, such as inside "sin()".
	 */
	void insertAtCursor(String s, int offset) {
		// Taken before insertText moves the cursor to the end of s. Example: "sin()" with offset 4
		// leaves the cursor between the brackets.
		int start = Math.min(Math.max(inputText.getSelectionStart(), 0), Math.max(inputText.getSelectionEnd(), 0));
		insertText(s);
		inputText.setSelection(start + offset);
	}

	/**
	 * Inserts op unless the character before the cursor is in notAfter or the one after it in
	 * notBefore.
	 */
	void handleOperator(char op, char[] notAfter, char[] notBefore) {
		Editable text = inputText.getText();
		int cursor = Math.max(inputText.getSelectionStart(), 0);
		// notAfter is tested only when a character precedes the cursor, and notBefore only when
		// one follows it. Example: with "3+" before the cursor and '+' in notAfter, nothing is
		// inserted.
		if ((cursor > 0 && new String(notAfter).indexOf(text.charAt(cursor - 1)) >= 0)
				|| (cursor < text.length() && new String(notBefore).indexOf(text.charAt(cursor)) >= 0)) {
			return;
		}
		insertText(String.valueOf(op));
	}

	void clearInput() {
		inputText.setText("");
	}

	void clearAll() {
		clearInput();
		primaryField.setText("");
		secondaryField.setText("");
		tertiaryField.setText("");
		quaternaryField.setText("");
	}

	void reset() {
		Resources r = getResources();
		new AlertDialog.Builder(this).setMessage(r.getString(R.string.be_sure_to_reset))
				.setPositiveButton(r.getString(R.string.ok), new ResetDialogListener(this))
				.setNegativeButton(r.getString(R.string.cancel), new IdleDialogListener(this)).show();
	}

	/**
	 * Clears what clearAll does, and also the text panel's input and its four buttons.
	 */
	void resetCalculator() {
		clearAll();
		textInput.setText("");
		firstTextField.setText("");
		secondTextField.setText("");
		thirdTextField.setText("");
		fourthTextField.setText("");
	}

	void resetDisplay() {
		clearInput();
	}

	void showText(String s) {
		inputText.setText(s);
		// Leaves the cursor at the end of the new text.
		inputText.setSelection(inputText.length());
	}

	void selectText(int start, int end) {
		inputText.setSelection(start, end);
	}

	/**
	 * Copies, in the order of R.array.copy_selection, the selection, the line at the cursor or all.
	 */
	void copySelection(int which) {
		String text = inputText.getText().toString();
		int start = Math.max(inputText.getSelectionStart(), 0);
		int end = Math.max(inputText.getSelectionEnd(), 0);
		// 0 copies the selection, in either direction; 1 the cursor's line, found as in
		// performAction; any other value the whole text.
		if (which == 0) {
			copiedText = text.substring(Math.min(start, end), Math.max(start, end));
		} else if (which == 1) {
			int lineEnd = text.indexOf('\n', start);
			copiedText = text.substring(text.lastIndexOf('\n', start - 1) + 1, lineEnd < 0 ? text.length() : lineEnd);
		} else {
			copiedText = text;
		}
	}

	/**
	 * Puts s on the first text button and moves the older texts down; a text already on a button
	 * moves to the front.
	 */
	void recordText(String s) {
		Button[] fields = { firstTextField, secondTextField, thirdTextField, fourthTextField };
		// Finds s among the first three buttons, or stops at 3. Shifting down from there removes a
		// duplicate or drops the fourth text. Example: with s on the third button, k is 2, the
		// first two move down and s goes first.
		int k = 0;
		while (k < 3 && !fields[k].getText().toString().equals(s)) {
			k++;
		}
		for (; k > 0; k--) {
			fields[k].setText(fields[k - 1].getText());
		}
		firstTextField.setText(s);
	}

	/**
	 * Shows the key panels of a ui style: 0 both, 1 without the text panel, 2 neither.
	 */
	void setPanel(int panelId) {
		// Kept so that other code can read the current style.
		this.panelId = panelId;
		extraPanel.setVisibility(panelId == 0 ? View.VISIBLE : View.GONE);
		secondaryPanel.setVisibility(panelId == 2 ? View.GONE : View.VISIBLE);
	}

	void applyUiStyle() {
		// Read from this activity's own preferences file; the default 0 shows both panels.
		int uiStyle = getPreferences(Context.MODE_PRIVATE).getInt("uiStyle", 0);
		setPanel(uiStyle);
		// In landscape, the button shows the precision label instead of a style symbol.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			styleButton.setText(getResources().getString(R.string.precision));
		} else {
			styleButton.setText(uiStyle == 2 ? "\ufe3d" : "\ufe3e");
		}
	}

	/**
	 * Copies XmlFiles/name to IdeaCalc-backup/name on external storage.
	 */
	void exportFile(String name) {
		try {
			// The backup folder is created when missing and the file is then copied in 4096-byte
			// chunks.
			File dir = new File(Environment.getExternalStorageDirectory(), "IdeaCalc-backup");
			dir.mkdirs();
			InputStream in = new FileInputStream("/data/data/" + getPackageName() + "/XmlFiles/" + name);
			OutputStream out = new FileOutputStream(new File(dir, name));
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the file, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
