package asn1;

import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.DERNull;

/**
 * Stub: BouncyCastle's DERNull.INSTANCE under the name the app uses.
 */
public final class Asn1Null {

    public static final ASN1Null INSTANCE = DERNull.INSTANCE;

    private Asn1Null() {
    }
}
