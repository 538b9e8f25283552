package asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;

/**
 * Stub: BouncyCastle's ASN1EncodableVector under the name the app uses.
 */
public class Asn1EncodableVector extends ASN1EncodableVector {

    public Asn1EncodableVector(int initialCapacity) {
        super(initialCapacity);
    }
}
