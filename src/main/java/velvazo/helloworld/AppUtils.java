/*
 * Gathers small helpers shared by the calculator's screens and holds the static tables behind the
 * constant and function pickers. applyWindowSettings reads two check-box preferences and sets or
 * clears window flags to match. getEquipmentId supplies the id that AuthorizationChecker sends to
 * the licence server, and the two regular-expression checks validate names and numbers typed by
 * the user. getConstants builds a new outer array on each call: its first row is read from
 * constants.xml and the remaining rows come from the built-in table. getFunctionGroups hands out
 * the function table itself. Across the three function groups the ids run from 0 to 45, each used
 * once.
 */
package velvazo.helloworld;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Helpers shared by the screens: the equipment id, name and number checks, and the constant and
 * function groups of the pickers.
 */
public final class AppUtils {

    /**
     * Built-in constant groups, in the order of R.array.constant_category after "My constants".
     * Titles name the constant for typing; units use Unicode superscripts, as the picker's
     * SimpleAdapter shows the text without spans.
     */
    private static final ConstantEntry[][] BUILTIN_CONSTANTS = {
        {
            new ConstantEntry("phi", "Golden ratio (phi)", "1.618033988749895", ""),
            new ConstantEntry("sqrtTwo", "Square root of 2 (sqrtTwo)", "1.4142135623730951", ""),
            new ConstantEntry("sqrtThree", "Square root of 3 (sqrtThree)", "1.7320508075688772", ""),
            new ConstantEntry("lnTwo", "Natural logarithm of 2 (lnTwo)", "0.6931471805599453", ""),
            new ConstantEntry("lnTen", "Natural logarithm of 10 (lnTen)", "2.302585092994046", ""),
            new ConstantEntry("gamma", "Euler-Mascheroni constant (gamma)", "0.5772156649015329", ""),
        },
        {
            new ConstantEntry("c", "Speed of light in vacuum (c)", "299792458", "m/s"),
            new ConstantEntry("g", "Standard gravity (g)", "9.80665", "m/s²"),
            new ConstantEntry("G", "Gravitational constant (G)", "6.6743E-11", "m³/(kg·s²)"),
            new ConstantEntry("h", "Planck constant (h)", "6.62607015E-34", "J·s"),
            new ConstantEntry("NA", "Avogadro constant (NA)", "6.02214076E23", "mol⁻¹"),
            new ConstantEntry("qe", "Elementary charge (qe)", "1.602176634E-19", "C"),
            new ConstantEntry("k", "Boltzmann constant (k)", "1.380649E-23", "J/K"),
            new ConstantEntry("me", "Electron mass (me)", "9.1093837015E-31", "kg"),
            new ConstantEntry("R", "Molar gas constant (R)", "8.314462618", "J/(mol·K)"),
        },
    };

    /**
     * Built-in function groups (Trigonometric, Exponential and logarithmic, Other); the ids are
     * the cases of FunctionItemClickListener.
     */
    private static final FunctionEntry[][] FUNCTION_GROUPS = {
        {
            new FunctionEntry(37, "sin", "Sine of an angle in degrees", "sin(30)=0.5"),
            new FunctionEntry(10, "cos", "Cosine of an angle in degrees", "cos(60)=0.5"),
            new FunctionEntry(41, "tan", "Tangent of an angle in degrees", "tan(45)=1"),
            new FunctionEntry(13, "cot", "Cotangent of an angle in degrees", "cot(45)=1"),
            new FunctionEntry(35, "sec", "Secant of an angle in degrees", "sec(60)=2"),
            new FunctionEntry(15, "csc", "Cosecant of an angle in degrees", "csc(30)=2"),
            new FunctionEntry(38, "sinr", "Sine of an angle in radians", "sinr(π/2)=1"),
            new FunctionEntry(11, "cosr", "Cosine of an angle in radians", "cosr(π)=-1"),
            new FunctionEntry(42, "tanr", "Tangent of an angle in radians", "tanr(π/4)=1"),
            new FunctionEntry(14, "cotr", "Cotangent of an angle in radians", "cotr(π/4)=1"),
            new FunctionEntry(36, "secr", "Secant of an angle in radians", "secr(0)=1"),
            new FunctionEntry(16, "cscr", "Cosecant of an angle in radians", "cscr(π/2)=1"),
            new FunctionEntry(3, "asin", "Arcsine, in degrees", "asin(0.5)=30"),
            new FunctionEntry(1, "acos", "Arccosine, in degrees", "acos(0.5)=60"),
            new FunctionEntry(5, "atan", "Arctangent, in degrees", "atan(1)=45"),
            new FunctionEntry(4, "asinr", "Arcsine, in radians", "asinr(1)=1.5708"),
            new FunctionEntry(2, "acosr", "Arccosine, in radians", "acosr(-1)=3.1416"),
            new FunctionEntry(6, "atanr", "Arctangent, in radians", "atanr(1)=0.7854"),
            new FunctionEntry(7, "atan2", "atan2(y,x): angle of the point (x,y), in degrees", "atan2(1,1)=45"),
            new FunctionEntry(39, "sinh", "Hyperbolic sine", "sinh(0)=0"),
            new FunctionEntry(12, "cosh", "Hyperbolic cosine", "cosh(0)=1"),
            new FunctionEntry(43, "tanh", "Hyperbolic tangent", "tanh(0)=0"),
            new FunctionEntry(44, "toDegrees", "Radians to degrees", "toDegrees(π)=180"),
            new FunctionEntry(45, "toRadians", "Degrees to radians", "toRadians(180)=3.1416"),
        },
        {
            new FunctionEntry(17, "exp", "e to the power x", "exp(1)=2.7183"),
            new FunctionEntry(18, "expm1", "exp(x)-1, exact for small x", "expm1(0)=0"),
            new FunctionEntry(29, "pow", "pow(x,y): x to the power y", "pow(2,10)=1024"),
            new FunctionEntry(40, "sqrt", "Square root", "sqrt(16)=4"),
            new FunctionEntry(8, "cbrt", "Cube root", "cbrt(27)=3"),
            new FunctionEntry(22, "ln", "Natural logarithm", "ln(e)=1"),
            new FunctionEntry(23, "lg", "Logarithm to base 10", "lg(1000)=3"),
            new FunctionEntry(25, "log2", "Logarithm to base 2", "log2(8)=3"),
            new FunctionEntry(24, "log", "log(b,x): logarithm of x to base b", "log(2,8)=3"),
            new FunctionEntry(26, "log1p", "ln(1+x), exact for small x", "log1p(0)=0"),
        },
        {
            new FunctionEntry(0, "abs", "Absolute value", "abs(-3)=3"),
            new FunctionEntry(9, "ceil", "Smallest integer not below x", "ceil(2.1)=3"),
            new FunctionEntry(19, "floor", "Largest integer not above x", "floor(2.9)=2"),
            new FunctionEntry(33, "round", "Nearest integer", "round(2.5)=3"),
            new FunctionEntry(34, "signum", "Sign: -1, 0 or 1", "signum(-5)=-1"),
            new FunctionEntry(27, "max", "The larger of two numbers", "max(3,7)=7"),
            new FunctionEntry(28, "min", "The smaller of two numbers", "min(3,7)=3"),
            new FunctionEntry(30, "quo", "quo(x,y): integer part of x/y", "quo(7,2)=3"),
            new FunctionEntry(32, "rem", "rem(x,y): remainder of x/y", "rem(7,2)=1"),
            new FunctionEntry(21, "IEEEremainder", "x-y×n, n the integer nearest x/y", "IEEEremainder(7,2)=-1"),
            new FunctionEntry(20, "hypot", "hypot(x,y): square root of x²+y²", "hypot(3,4)=5"),
            new FunctionEntry(31, "random", "Random number from 0 up to 1", "random()=0.7302"),
        },
    };

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private AppUtils() {
    }

    /** Applies the full-screen and keep-screen-on settings to a screen, as AddConstantActivity does. */
    public static void applyWindowSettings(Activity activity) {
        // Both keys are read from the default shared preferences and count as false when never
        // stored.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Full screen uses two flags together, so one add or clear switches both. The else branch
        // clears them so that turning the option off removes flags an earlier call on the same
        // window had set.
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (preferences.getBoolean("full_screen_check_box", false)) {
            activity.getWindow().addFlags(fullScreen);
        } else {
            activity.getWindow().clearFlags(fullScreen);
        }
        // Keep-screen-on is handled apart from full screen, so any of the four combinations can
        // result.
        if (preferences.getBoolean("keep_screen_on_check_box", false)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The device's ANDROID_ID, the id the licence server knows this equipment by. */
    public static String getEquipmentId(Context context) {
        // ANDROID_ID is read through the context's content resolver.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null, and the literal "unknown" replaces it, so
        // callers such as AuthorizationChecker always get a non-null string to put in the URL.
        return id != null ? id : "unknown";
    }

    /** A constant, function or variable name: English letters only, at least one. */
    public static boolean isValidName(String name) {
        // String.matches needs the whole string to fit. "x" and "Rate" pass, while "x1",
        // "my_const", an empty string or a non-English letter such as "π" fail. A null name throws
        // NullPointerException.
        return name.matches("[A-Za-z]+");
    }

    /** A decimal number with optional sign and E exponent, e.g. -1.5E-3. */
    public static boolean isValidNumber(String value) {
        // The whole string must match three parts in order: an optional sign; then digits with an
        // optional point and fraction, or a point followed by digits; then an optional exponent.
        // "5.", ".5", "+3" and "-1.5E-3" pass, while ".", "1e", "1E+" and "" fail.
        return value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
    }

    /** Group 0 is the user's constants.xml, then the built-in groups. */
    public static ConstantEntry[][] getConstants(Context context) {
        // The user's constants sit in the XmlFiles folder under the app's private data directory
        // and are loaded again on every call, so a constant saved to constants.xml shows up the
        // next time this is called.
        UpdateChecker store = new UpdateChecker("/data/data/" + context.getPackageName() + "/XmlFiles",
                "constants.xml");
        // The result has one row more than the built-in table. With two built-in groups that makes
        // three rows: index 0 for the user's constants, and 1 and 2 for the built-in ones.
        ConstantEntry[][] groups = new ConstantEntry[BUILTIN_CONSTANTS.length + 1][];
        // When the loaded list is empty, row 0 is an empty array rather than null, so callers can
        // iterate it.
        groups[0] = store.loadConstants().toArray(new ConstantEntry[0]);
        // Only the row references are copied. Rows 1 onward are the very arrays of the static
        // table, so a change to one of their entries would reach every later caller.
        System.arraycopy(BUILTIN_CONSTANTS, 0, groups, 1, BUILTIN_CONSTANTS.length);
        return groups;
    }

    /**
     * Returns the same static array on each call, with no user row, so every caller shares it and
     * must not modify it.
     */
    public static FunctionEntry[][] getFunctionGroups(Context context) {
        return FUNCTION_GROUPS;
    }
}
