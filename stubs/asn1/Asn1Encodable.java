package asn1;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Stub: BouncyCastle's ASN1Object under the name the app uses, with toASN1Primitive() called
 * toPrimitive(). Encoding, equals and hashCode hand on to BouncyCastle through the primitive.
 */
public abstract class Asn1Encodable extends ASN1Object {

    public abstract Asn1Primitive toPrimitive();

    @Override
    public ASN1Primitive toASN1Primitive() {
        return toPrimitive().toASN1Primitive();
    }
}
