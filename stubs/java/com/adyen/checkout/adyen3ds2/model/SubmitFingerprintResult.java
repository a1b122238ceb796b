// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The provider's answer to a submitted 3-D Secure 2 device fingerprint: done (details to send on), or
// a further action.
package com.adyen.checkout.adyen3ds2.model;

import com.adyen.checkout.components.model.payments.response.Action;

import org.json.JSONObject;

public abstract class SubmitFingerprintResult {
    private SubmitFingerprintResult() {
    }

    public static final class Completed extends SubmitFingerprintResult {
        private final JSONObject details;

        public Completed(JSONObject details) {
            this.details = details;
        }

        public JSONObject getDetails() {
            return details;
        }
    }

    public static final class Redirect extends SubmitFingerprintResult {
        private final Action action;

        public Redirect(Action action) {
            this.action = action;
        }

        public Action getAction() {
            return action;
        }
    }
}
