package asn1;

import org.bouncycastle.asn1.DEROctetString;

/**
 * Stub: BouncyCastle's DEROctetString under the name the app uses.
 */
public class Asn1OctetString extends DEROctetString {

    public Asn1OctetString(byte[] bytes) {
        super(bytes);
    }
}
