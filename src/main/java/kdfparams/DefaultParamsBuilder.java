/*
 * Encodes three algorithm-identifier parameters as a DER sequence and emits each one only when it
 * differs from its default. Each emitted field is wrapped in a tagged object numbered 0, 1 or 2 by
 * its position. The defaults are SHA-1 with null parameters, MGF1 over that SHA-1 identifier, and
 * pSpecified with an empty octet string.
 */
package kdfparams;

import asn1.Asn1Encodable;
import asn1.Asn1Primitive;
import asn1.Asn1TaggedObject;
import asn1.DerSequence;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;

public final class DefaultParamsBuilder
    extends Asn1Encodable
{
    public static final AlgorithmIdentifier defaultAlgorithm = new AlgorithmIdentifier(X509ObjectIdentifiers.id_SHA1, DERNull.INSTANCE);
    public static final AlgorithmIdentifier defaultSalt = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1, DefaultParamsBuilder.defaultAlgorithm);
    public static final AlgorithmIdentifier defaultIterations = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_pSpecified, new DEROctetString(new byte[0]));

    public AlgorithmIdentifier algorithm;
    public AlgorithmIdentifier salt;
    public AlgorithmIdentifier iterations;

    @Override
    public final Asn1Primitive toPrimitive()
    {
        ASN1Encodable iterations = this.iterations;
        ASN1Encodable salt = this.salt;

        ASN1EncodableVector v = new ASN1EncodableVector(3);

        ASN1Encodable algorithm = this.algorithm;
        // All three fields must be set before this call, because equals on a null field throws
        // NullPointerException.
        if (!algorithm.equals(defaultAlgorithm))
        {
            // For example, when only salt differs, the sequence holds a single element tagged 1;
            // when all three fields equal their defaults, it is empty.
            v.add(new Asn1TaggedObject(true, 0, algorithm, 1));
        }

        if (!salt.equals(defaultSalt))
        {
            v.add(new Asn1TaggedObject(true, 1, salt, 1));
        }

        if (!iterations.equals(defaultIterations))
        {
            v.add(new Asn1TaggedObject(true, 2, iterations, 1));
        }

        DerSequence seq = new DerSequence(v);
        // -1 marks the encoded length as not computed yet
        seq.cachedLength = -1;
        return seq;
    }
}
