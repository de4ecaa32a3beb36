/*
 * Turns a calculator expression into a double by recursive descent. The levels sum, product,
 * unary, postfix and primary call one another from lowest to highest precedence. create gathers
 * the named values and the user's functions once. evaluate then runs a new Parser on each call, so
 * an Evaluator keeps no state between evaluations. A call to a user function starts a nested
 * Parser over the function's body with its parameters bound on top of the global names. Built-in
 * calls are checked against ARITY and computed with Math.
 */
package velvazo.helloworld;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates one line of the calculator: numbers with an E exponent, + - × * ÷ / ^, postfix % ‰ !,
 * prefix √, parentheses, π, e, named values (X, Y, Z, constants), the built-in functions (plain trig
 * in degrees, the r forms in radians) and the user's functions. Malformed input, an unknown name or
 * a wrong argument count throws an IllegalArgumentException whose message says what is wrong.
 */
public final class Evaluator {

    /**
     * The argument count of each built-in function. call consults it only for names that are not
     * user functions.
     */
    private static final Map<String, Integer> ARITY = new HashMap<String, Integer>();

    static {
        ARITY.put("random", 0);
        for (String name : ("abs acos acosr asin asinr atan atanr cbrt ceil cos cosr cosh cot cotr"
                + " csc cscr exp expm1 floor ln lg log2 log1p round signum sec secr sin sinr sinh sqrt"
                + " tan tanr tanh toDegrees toRadians").split(" ")) {
            ARITY.put(name, 1);
        }
        for (String name : "atan2 hypot IEEEremainder log max min pow quo rem".split(" ")) {
            ARITY.put(name, 2);
        }
    }

    /**
     * The named values seen by every top-level parse: the constants and X, Y and Z.
     */
    private final Map<String, Double> names;
    /** The user's functions by name: their parameter names and their expressions. */
    private final Map<String, String[]> parameters = new HashMap<String, String[]>();
    private final Map<String, String> bodies = new HashMap<String, String>();

    public Evaluator(Map<String, Double> names, List<FunctionDefinition> functions) {
        this.names = names;
        for (FunctionDefinition function : functions) {
            // "f(x,y)" gives the name "f" and the parameters [x, y]; "g()" gives none.
            String signature = function.getSignature().replaceAll("\\s", "");
            // The name is everything before the first '(' and the list is everything between it
            // and the last character, so the signature is expected to end with ')'.
            String name = signature.substring(0, signature.indexOf('('));
            String list = signature.substring(name.length() + 1, signature.length() - 1);
            // A later definition with the same name replaces the earlier one in both maps.
            parameters.put(name, list.isEmpty() ? new String[0] : list.split(","));
            bodies.put(name, function.getBody());
        }
    }

    /**
     * Gathers X, Y, Z from the xyz dialog's preferences, the constants of every group and the
     * functions of functions.xml.
     */
    public static Evaluator create(Context context) {
        Map<String, Double> names = new HashMap<String, Double>();
        // Rows are visited from 0 upward, so a built-in constant overwrites a user constant with
        // the same name.
        for (ConstantEntry[] group : AppUtils.getConstants(context)) {
            for (ConstantEntry entry : group) {
                try {
                    names.put(entry.name, Double.parseDouble(entry.value));
                } catch (NumberFormatException e) {
                    // A constant whose value is not a plain number cannot be used.
                }
            }
        }
        // X, Y and Z are put after the constants, so they win over any constant with those names.
        // Each is stored as text and counts as 0 when it was never saved.
        SharedPreferences preferences = context.getSharedPreferences("HelloWorldActivity", 0);
        names.put("X", Double.parseDouble(preferences.getString("x_value", "0")));
        names.put("Y", Double.parseDouble(preferences.getString("y_value", "0")));
        names.put("Z", Double.parseDouble(preferences.getString("z_value", "0")));
        String dir = "/data/data/" + context.getPackageName() + "/XmlFiles";
        // Function definitions are read from functions.xml in the same folder as constants.xml.
        return new Evaluator(names, new UpdateChecker(dir, "functions.xml").loadFunctions());
    }

    public double evaluate(String expression) {
        // Each call gets its own Parser and position, so one Evaluator can evaluate many lines in
        // turn.
        return new Parser(expression, names).parse();
    }

    /** Recursive descent over one expression and its names (a user function binds its parameters). */
    private final class Parser {
        private final String text;
        private final Map<String, Double> scope;
        private int pos;

        Parser(String text, Map<String, Double> scope) {
            // All whitespace is removed first, so "sin (30)" parses like "sin(30)".
            this.text = text.replaceAll("\\s", "");
            this.scope = scope;
        }

        double parse() {
            // An empty line, or one of spaces only, is rejected before any parsing.
            if (text.isEmpty()) {
                throw new IllegalArgumentException("Empty expression");
            }
            double value = sum();
            // Input left over after a complete sum is refused; "2)", for example, fails with
            // Unexpected ')'.
            if (pos < text.length()) {
                throw unexpected();
            }
            return value;
        }

        /** The next character, or 0 at the end. */
        private char peek() {
            // Using 0 as an end marker lets every character test simply fail at the end instead of
            // indexing past the text.
            return pos < text.length() ? text.charAt(pos) : 0;
        }

        private boolean eat(char c) {
            if (peek() == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!eat(c)) {
                // At the end of the text the message names the missing character, as for "(1+2";
                // otherwise it names the character found instead.
                throw peek() != 0 ? unexpected() : new IllegalArgumentException("Missing '" + c + "'");
            }
        }

        private IllegalArgumentException unexpected() {
            return new IllegalArgumentException(peek() != 0
                    ? "Unexpected '" + peek() + "'" : "Unexpected end of expression");
        }

        /**
         * The loop makes the operators left-associative: 10-3-2 is (10-3)-2 = 5.
         */
        private double sum() {
            double value = product();
            while (true) {
                if (eat('+')) {
                    value += product();
                } else if (eat('-')) {
                    value -= product();
                } else {
                    return value;
                }
            }
        }

        private double product() {
            double value = unary();
            while (true) {
                // Both the calculator signs and the ASCII ones are accepted. Division follows
                // double rules, so 1÷0 gives Infinity.
                if (eat('\u00d7') || eat('*')) {
                    value *= unary();
                } else if (eat('\u00f7') || eat('/')) {
                    value /= unary();
                } else {
                    return value;
                }
            }
        }

        /** Sign and root sit below ^, so -2^2 is -4; the exponent of ^ is itself a unary. */
        private double unary() {
            // Signs may repeat, so --3 is 3.
            if (eat('+')) {
                return unary();
            }
            if (eat('-')) {
                return -unary();
            }
            if (eat('\u221a')) {
                return Math.sqrt(unary());
            }
            double base = postfix();
            // The exponent is parsed as a unary, which makes ^ right-associative and allows a sign
            // there: 2^3^2 is 2^9 = 512, and 2^-1 is 0.5.
            return eat('^') ? Math.pow(base, unary()) : base;
        }

        private double postfix() {
            double value = primary();
            while (true) {
                if (eat('%')) {
                    value /= 100;
                } else if (eat('\u2030')) {
                    value /= 1000;
                } else if (eat('!')) {
                    // Rejects 2.5! and (-3)!. -3! is still accepted and gives -6, because the sign
                    // is applied at the unary level, above postfix.
                    if (value < 0 || value != Math.floor(value)) {
                        throw new IllegalArgumentException("Factorial needs a non-negative integer");
                    }
                    double result = 1;
                    // Multiplies 2 up to n, so 0! and 1! are 1 and 5! is 120. The loop stops once
                    // the product overflows to Infinity, which happens for any n of 171 or more.
                    for (double i = 2; i <= value && !Double.isInfinite(result); i++) {
                        result *= i;
                    }
                    value = result;
                } else {
                    return value;
                }
            }
        }

        private double primary() {
            int start = pos;
            if (eat('(')) {
                double value = sum();
                expect(')');
                return value;
            }
            if (eat('\u03c0')) {
                return Math.PI;
            }
            // Digits and points are scanned greedily, so "1.2.3" is taken whole and then fails as
            // a bad number.
            if (Character.isDigit(peek()) || peek() == '.') {
                while (Character.isDigit(peek()) || peek() == '.') {
                    pos++;
                }
                // Only an uppercase E starts an exponent, followed by at most one sign. 1.5E-3
                // reads as 0.0015, while "2E" with no digits fails to parse.
                if (eat('E') && !eat('+')) {
                    eat('-');
                }
                while (Character.isDigit(peek())) {
                    pos++;
                }
                String number = text.substring(start, pos);
                try {
                    return Double.parseDouble(number);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Bad number '" + number + "'");
                }
            }
            if (!Character.isLetter(peek())) {
                throw unexpected();
            }
            // π counts as a letter, but the loop stops a name before it. Digits and underscores
            // may follow the first letter, as in log2.
            while (peek() != '\u03c0' && (Character.isLetterOrDigit(peek()) || peek() == '_')) {
                pos++;
            }
            String name = text.substring(start, pos);
            // A name followed by '(' is a call; "random()" gives an empty argument list.
            if (eat('(')) {
                List<Double> args = new ArrayList<Double>();
                if (!eat(')')) {
                    do {
                        args.add(sum());
                    } while (eat(','));
                    expect(')');
                }
                return call(name, args);
            }
            // The scope is checked before e, so a constant or parameter named e hides Euler's
            // number.
            if (scope.containsKey(name)) {
                return scope.get(name);
            }
            if (name.equals("e")) {
                return Math.E;
            }
            throw new IllegalArgumentException("Unknown name '" + name + "'");
        }

        private double call(String name, List<Double> args) {
            String[] params = parameters.get(name);
            // A user function is looked up before the built-in table, so it takes over a built-in
            // of the same name, and its parameter count sets the arity.
            Integer arity = params != null ? Integer.valueOf(params.length) : ARITY.get(name);
            if (arity == null) {
                throw new IllegalArgumentException("Unknown function '" + name + "'");
            }
            if (args.size() != arity) {
                throw new IllegalArgumentException(name + " needs " + arity + " argument(s), not "
                        + args.size());
            }
            if (params != null) {
                // The body sees the global names plus its own parameters, not the caller's
                // parameters; a parameter hides a constant of the same name.
                Map<String, Double> bound = new HashMap<String, Double>(names);
                for (int i = 0; i < params.length; i++) {
                    bound.put(params[i], args.get(i));
                }
                return new Parser(bodies.get(name), bound).parse();
            }
            // The arity has already been checked, so x and y are only read by the cases that take
            // them.
            double x = arity > 0 ? args.get(0) : 0;
            double y = arity > 1 ? args.get(1) : 0;
            switch (name) {
                case "abs": return Math.abs(x);
                case "acos": return Math.toDegrees(Math.acos(x));
                case "acosr": return Math.acos(x);
                case "asin": return Math.toDegrees(Math.asin(x));
                case "asinr": return Math.asin(x);
                case "atan": return Math.toDegrees(Math.atan(x));
                case "atanr": return Math.atan(x);
                // The first argument is the y coordinate and is passed first to Math.atan2, so
                // atan2(1,0) is 90.
                case "atan2": return Math.toDegrees(Math.atan2(x, y));
                case "cbrt": return Math.cbrt(x);
                case "ceil": return Math.ceil(x);
                case "cos": return Math.cos(Math.toRadians(x));
                case "cosr": return Math.cos(x);
                case "cosh": return Math.cosh(x);
                case "cot": return 1 / Math.tan(Math.toRadians(x));
                case "cotr": return 1 / Math.tan(x);
                case "csc": return 1 / Math.sin(Math.toRadians(x));
                case "cscr": return 1 / Math.sin(x);
                case "exp": return Math.exp(x);
                case "expm1": return Math.expm1(x);
                case "floor": return Math.floor(x);
                case "hypot": return Math.hypot(x, y);
                // For 7 and 2, 7/2 = 3.5 rounds to the even integer 4, so the result is 7-8 = -1.
                case "IEEEremainder": return Math.IEEEremainder(x, y);
                case "ln": return Math.log(x);
                case "lg": return Math.log10(x);
                // The base comes first: log(2,8) is ln 8 / ln 2 = 3.
                case "log": return Math.log(y) / Math.log(x);
                case "log2": return Math.log(x) / Math.log(2);
                case "log1p": return Math.log1p(x);
                case "max": return Math.max(x, y);
                case "min": return Math.min(x, y);
                case "pow": return Math.pow(x, y);
                // Truncates toward zero: quo(7,2) is 3, and quo(-7,2) is -3.5 rounded up to -3.
                case "quo": return x / y < 0 ? Math.ceil(x / y) : Math.floor(x / y);
                case "random": return Math.random();
                // Java's % keeps the sign of the dividend, so rem(-7,2) is -1.
                case "rem": return x % y;
                // Math.round rounds halves up, so round(2.5) is 3 and round(-2.5) is -2. The long
                // result widens to double.
                case "round": return Math.round(x);
                case "signum": return Math.signum(x);
                case "sec": return 1 / Math.cos(Math.toRadians(x));
                case "secr": return 1 / Math.cos(x);
                case "sin": return Math.sin(Math.toRadians(x));
                case "sinr": return Math.sin(x);
                case "sinh": return Math.sinh(x);
                case "sqrt": return Math.sqrt(x);
                case "tan": return Math.tan(Math.toRadians(x));
                case "tanr": return Math.tan(x);
                case "tanh": return Math.tanh(x);
                case "toDegrees": return Math.toDegrees(x);
                // Every ARITY name except toRadians has a case above, so only toRadians reaches
                // the default.
                default: return Math.toRadians(x); // toRadians, the last name of ARITY
            }
        }
    }
}
