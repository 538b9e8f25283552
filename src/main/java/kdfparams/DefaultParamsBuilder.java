package kdfparams;

import asn1.Asn1Encodable;
import asn1.Asn1EncodableVector;
import asn1.Asn1Null;
import asn1.Asn1OctetString;
import asn1.Asn1Primitive;
import asn1.Asn1TaggedObject;
import asn1.DerSequence;

import oids.Oids;

import x509.AlgorithmIdentifier;

/**
 * Encodes up to three explicitly tagged fields, [0] to [2], in a DER sequence. A field equal to
 * its default is omitted, so an all-default object encodes as an empty sequence.
 */
public final class DefaultParamsBuilder
    extends Asn1Encodable
{
    public static final AlgorithmIdentifier defaultAlgorithm = new AlgorithmIdentifier(Oids.digest, Asn1Null.INSTANCE);
    public static final AlgorithmIdentifier defaultSalt = new AlgorithmIdentifier(ParamIdentifiers.id_PBKDF2, DefaultParamsBuilder.defaultAlgorithm);
    public static final AlgorithmIdentifier defaultIterations = new AlgorithmIdentifier(ParamIdentifiers.id_source, new Asn1OctetString(new byte[0]));

    public AlgorithmIdentifier algorithm;
    public AlgorithmIdentifier salt;
    public AlgorithmIdentifier iterations;

    @Override
    public final Asn1Primitive toPrimitive()
    {
        // All three fields must be set. A null field throws NullPointerException at its equals
        // check.
        Asn1Encodable iterations = this.iterations;
        Asn1Encodable salt = this.salt;

        Asn1EncodableVector v = new Asn1EncodableVector(3);

        Asn1Encodable algorithm = this.algorithm;
        if (!algorithm.equals(defaultAlgorithm))
        {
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
