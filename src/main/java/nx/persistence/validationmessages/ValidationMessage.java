/*
 * Carried by an INVALID CommitResponse from ResponseFactory.createValidationFailed. The text is
 * kept exactly as given, and toString returns it unchanged.
 */
package nx.persistence.validationmessages;

import java.io.Serializable;

/**
 * Why a version was found invalid.
 */
public class ValidationMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String message;

    public String getMessage() {
        return message;
    }

    public ValidationMessage(final String message) {
        super();
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }

}
