package x509;

import asn1.Asn1Encodable;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Stub: BouncyCastle's x509 AlgorithmIdentifier as an Asn1Encodable; wraps the real one.
 */
public class AlgorithmIdentifier extends Asn1Encodable {

    public final org.bouncycastle.asn1.x509.AlgorithmIdentifier identifier;

    public AlgorithmIdentifier(ASN1ObjectIdentifier algorithm, ASN1Encodable parameters) {
        this(new org.bouncycastle.asn1.x509.AlgorithmIdentifier(algorithm, parameters));
    }

    public AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier identifier) {
        this.identifier = identifier;
    }

    public static AlgorithmIdentifier getInstance(Object src) {
        if (src == null || src instanceof AlgorithmIdentifier) {
            return (AlgorithmIdentifier) src;
        }
        return new AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(src));
    }

    @Override
    public Asn1Primitive toPrimitive() {
        return new Asn1Sequence((ASN1Sequence) identifier.toASN1Primitive());
    }
}
