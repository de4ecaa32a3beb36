/*
 * Checks the Evaluator by evaluating strings against one shared instance built with two named
 * values and two user functions. Results are compared exactly or within a small tolerance, and
 * each expected IllegalArgumentException must carry an exact message.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The evaluator's rules: precedence, postfix and prefix operators, degree and radian forms, logs,
 * names, user functions and each kind of error.
 */
public class EvaluatorTest {

    private final Evaluator evaluator;

    public EvaluatorTest() {
        // X is 9 and c is 3. The function f below reuses X as a parameter name, which the
        // shadowing check near the end relies on.
        Map<String, Double> names = new HashMap<String, Double>();
        names.put("X", 9.0);
        names.put("c", 3.0);
        evaluator = new Evaluator(names, Arrays.asList(
                new FunctionDefinition("area(r)", "\u03c0\u00d7r^2", ""),
                new FunctionDefinition("f(X, y)", "X-y+c", "")));
    }

    private double eval(String expression) {
        return evaluator.evaluate(expression);
    }

    private void assertError(String expression, String message) {
        try {
            eval(expression);
            // fail throws an AssertionError, which the catch below does not take, so an expression
            // that evaluates without error fails the test.
            fail(expression + " should fail");
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void precedenceAndAssociativity() {
        assertEquals(7, eval("1+2\u00d73"), 0);
        // Division runs left to right: (8÷4)/2 = 1, whereas 8÷(4/2) would give 4.
        assertEquals(1, eval("8\u00f74/2"), 0);
        assertEquals(4, eval("10-4-2"), 0);
        // Power is right-associative: 2^(3^2) = 2^9 = 512, not (2^3)^2 = 64.
        assertEquals(512, eval("2^3^2"), 0);
        // Unary minus binds looser than ^, so this is -(2^2) = -4; the next line shows a sign is
        // still accepted right after ^.
        assertEquals(-4, eval("-2^2"), 0);
        assertEquals(0.5, eval("2^-1"), 0);
        assertEquals(-9, eval("(1+2)*-3"), 0);
        // Spaces and a newline between tokens are skipped.
        assertEquals(3, eval(" 1 +\n2"), 0);
    }

    @Test
    public void numbersWithExponent() {
        assertEquals(1500, eval("1.5E3"), 0);
        assertEquals(0.002, eval("2E-3"), 1e-15);
    }

    @Test
    public void postfixAndPrefixOperators() {
        // % divides by 100 as a postfix, so 0.5×4 = 2; ‰ divides by 1000.
        assertEquals(2, eval("50%\u00d74"), 0);
        assertEquals(0.005, eval("5\u2030"), 1e-15);
        assertEquals(6, eval("3!"), 0);
        // ! binds tighter than ^: 2^(3!) = 2^6 = 64.
        assertEquals(64, eval("2^3!"), 0);
        // √ takes only the next operand: √16 + 1 = 5.
        assertEquals(5, eval("\u221a16+1"), 0);
        assertEquals(-3, eval("-\u221a9"), 0);
    }

    @Test
    public void plainTrigInDegreesAndRFormsInRadians() {
        // Plain trig names take and return degrees, so asin(0.5) = 30; names ending in r work in
        // radians.
        assertEquals(0.5, eval("sin(30)"), 1e-12);
        assertEquals(30, eval("asin(0.5)"), 1e-12);
        assertEquals(45, eval("atan2(1,1)"), 1e-12);
        assertEquals(1, eval("cot(45)"), 1e-12);
        assertEquals(1, eval("sinr(\u03c0/2)"), 1e-12);
        assertEquals(Math.PI / 4, eval("atanr(1)"), 1e-12);
    }

    @Test
    public void logarithmsAndE() {
        assertEquals(3, eval("log(2,8)"), 1e-12);
        assertEquals(3, eval("lg(1000)"), 1e-12);
        assertEquals(3, eval("log2(8)"), 1e-12);
        assertEquals(2, eval("ln(e^2)"), 1e-12);
    }

    @Test
    public void integerQuotientAndRemainderTruncate() {
        // Truncation toward zero: -7/2 = -3.5 gives -3, and the remainder is -7 - (-3×2) = -1;
        // flooring would give -4 and 1.
        assertEquals(-3, eval("quo(-7,2)"), 0);
        assertEquals(-1, eval("rem(-7,2)"), 0);
        double r = eval("random()");
        assertTrue(r >= 0 && r < 1);
    }

    @Test
    public void namesConstantsAndUserFunctions() {
        assertEquals(4, eval("\u221aX+1"), 0);
        assertEquals(12, eval("X+c"), 0);
        // area(2) = π×2^2 = 4π. For f(2,1) the body gives 2-1+3 = 4; with X = 9 it would give 11.
        assertEquals(4 * Math.PI, eval("area(2)"), 1e-12);
        // The parameter X shadows the name X; c still comes from the names.
        assertEquals(4, eval("f(2,1)"), 0);
    }

    @Test
    public void errors() {
        // Each message is compared in full; input that holds only spaces counts as empty.
        assertError("  ", "Empty expression");
        assertError("2+*3", "Unexpected '*'");
        assertError("2+", "Unexpected end of expression");
        assertError("(1+2", "Missing ')'");
        assertError("1+2)", "Unexpected ')'");
        assertError("1.2.3", "Bad number '1.2.3'");
        assertError("W+1", "Unknown name 'W'");
        assertError("foo(1)", "Unknown function 'foo'");
        // Argument counts are checked per function, and a factorial operand must be a whole number
        // of at least 0.
        assertError("sin(1,2)", "sin needs 1 argument(s), not 2");
        assertError("(-3)!", "Factorial needs a non-negative integer");
    }
}
