package asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Stub: BouncyCastle's ASN1ObjectIdentifier under the name the app uses.
 */
public class Oid extends ASN1ObjectIdentifier {

    public Oid(String identifier) {
        super(identifier);
    }
}
