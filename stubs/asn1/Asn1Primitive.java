package asn1;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Stub: BouncyCastle's ASN1Primitive under the name the app uses. Each subclass wraps a real
 * BouncyCastle primitive; hasValue is ASN1Primitive.equals(ASN1Primitive) (same encoding).
 */
public abstract class Asn1Primitive extends Asn1Encodable {

    @Override
    public Asn1Primitive toPrimitive() {
        return this;
    }

    @Override
    public abstract ASN1Primitive toASN1Primitive();

    public boolean hasValue(Asn1Primitive other) {
        return this == other || (other != null && toASN1Primitive().equals(other.toASN1Primitive()));
    }
}
