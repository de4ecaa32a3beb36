package velvazo.helloworld;

/**
 * A user function of functions.xml: its signature such as "f(x,y)", its expression and its remark.
 */
public final class FunctionDefinition {

    private final String signature;
    private final String body;
    private final String description;

    public FunctionDefinition(String signature, String body, String description) {
        this.signature = signature;
        this.body = body;
        this.description = description;
    }

    public final String getSignature() {
        return signature;
    }

    public final String getBody() {
        return body;
    }

    public final String getDescription() {
        return description;
    }
}
