package velvazo.helloworld;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Asks the licence server (system property authorize.service.url) about this equipment.
 */
public final class AuthorizationChecker {

    private AuthorizationChecker() {
    }

    /**
     * Returns the server's number: 0 refused, 1-9999 authorized; -1 when the server cannot be
     * asked or answers no number.
     */
    public static int checkAuthorization(Context context) {
        try {
            URL url = new URL(System.getProperty("authorize.service.url") + "?equipment_id="
                    + AppUtils.getEquipmentId(context));
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
            try {
                return Integer.parseInt(reader.readLine().trim());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
