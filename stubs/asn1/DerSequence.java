package asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

/**
 * Stub: BouncyCastle's DERSequence under the name the app uses. cachedLength stands for the
 * encoded length R8 exposed; BouncyCastle computes the real one itself when encoding.
 */
public class DerSequence extends Asn1Sequence {

    public int cachedLength = -1;

    public DerSequence(ASN1EncodableVector vector) {
        super(new DERSequence(vector));
    }
}
