/*
 * Mutable holder for a private key with certificate and chain lists.
 */
package util.io;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

public final class SignatureInfo {

  public List certificates;
  public ArrayList chain;

  public PrivateKey privateKey;
}
