/*
 * Contract mapping two byte arrays to one, allowing GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface MacComputer {
    byte[] compute(byte[] first, byte[] second) throws GeneralSecurityException;
}
