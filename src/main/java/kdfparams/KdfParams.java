/*
 * Holds four parameters (algorithm, salt, iterations and key length) and converts them to and from
 * an ASN.1 sequence of tagged elements, where an absent element stands for its default. parse
 * starts from the defaults and overwrites each field whose tag, 0 to 3, appears in the input.
 * toPrimitive writes back only the fields that differ from their defaults, so an instance holding
 * only default values encodes as an empty sequence. The defaults are SHA-1, MGF1 over SHA-1, 20
 * and 1.
 */
package kdfparams;

import asn1.Asn1Encodable;
import asn1.Asn1Integer;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import asn1.Asn1TaggedObject;
import asn1.DerSequence;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;

public final class KdfParams
    extends Asn1Encodable
{
    public static final AlgorithmIdentifier defaultAlgorithm = new AlgorithmIdentifier(X509ObjectIdentifiers.id_SHA1, DERNull.INSTANCE);
    public static final AlgorithmIdentifier defaultSalt = new AlgorithmIdentifier(PKCSObjectIdentifiers.id_mgf1, KdfParams.defaultAlgorithm);
    public static final Asn1Integer defaultIterations = new Asn1Integer(20L);
    public static final Asn1Integer defaultKeyLength = new Asn1Integer(1L);

    public AlgorithmIdentifier algorithm;
    public AlgorithmIdentifier salt;
    public Asn1Integer iterations;
    public Asn1Integer keyLength;

    /**
     * Returns src itself when it is already a KdfParams and null for null; otherwise src is read
     * as a sequence whose every element must be a tagged object, or the cast throws
     * ClassCastException.
     */
    public static KdfParams parse(Object src)
    {
        if (src instanceof KdfParams)
        {
            return (KdfParams)src;
        }
        if (src != null)
        {
            Asn1Sequence seq = Asn1Sequence.getInstance(src);
            // Starting from the defaults lets omitted tags keep them; for example, a sequence
            // holding only tag 2 with 1000 yields iterations 1000 and the other three defaults.
            KdfParams deprecatedKdfParam = new KdfParams();
            deprecatedKdfParam.algorithm = defaultAlgorithm;
            deprecatedKdfParam.salt = defaultSalt;
            deprecatedKdfParam.iterations = defaultIterations;
            deprecatedKdfParam.keyLength = defaultKeyLength;

            // Tags may appear in any order, and a repeated tag overwrites the value read earlier
            // for it.
            for (int i = 0; i != seq.size(); i++)
            {
                Asn1TaggedObject taggedObject = (Asn1TaggedObject)seq.getObjectAt(i);
                switch (taggedObject.tagNo)
                {
                case 0:
                    deprecatedKdfParam.algorithm = AlgorithmIdentifier.getInstance((Asn1Sequence)Asn1Sequence.TYPE.getContextInstance(taggedObject, true));
                    break;
                case 1:
                    deprecatedKdfParam.salt = AlgorithmIdentifier.getInstance((Asn1Sequence)Asn1Sequence.TYPE.getContextInstance(taggedObject, true));
                    break;
                case 2:
                    deprecatedKdfParam.iterations = (Asn1Integer)Asn1Integer.TYPE.getContextInstance(taggedObject, true);
                    break;
                case 3:
                    deprecatedKdfParam.keyLength = (Asn1Integer)Asn1Integer.TYPE.getContextInstance(taggedObject, true);
                    break;
                default:
                    // Any tag outside 0 to 3 rejects the whole input.
                    throw new IllegalArgumentException("unknown tag");
                }
            }

            return deprecatedKdfParam;
        }

        return null;
    }

    @Override
    public final Asn1Primitive toPrimitive()
    {
        // Each field must be non-null, because the comparisons below call methods on it; parse
        // fills every field with a default or a decoded element.
        Asn1Primitive keyLength = this.keyLength;
        Asn1Primitive iterations = this.iterations;
        ASN1Encodable salt = this.salt;

        ASN1EncodableVector v = new ASN1EncodableVector(4);

        ASN1Encodable algorithm = this.algorithm;
        // Elements are added in tag order 0 to 3 whatever their order in the parsed input, so
        // iterations 1000 and key length 16 encode as tag 2 followed by tag 3.
        if (!algorithm.equals(defaultAlgorithm))
        {
            v.add(new Asn1TaggedObject(true, 0, algorithm, 1));
        }

        if (!salt.equals(defaultSalt))
        {
            v.add(new Asn1TaggedObject(true, 1, salt, 1));
        }

        if (!iterations.hasValue(defaultIterations))
        {
            v.add(new Asn1TaggedObject(true, 2, iterations, 1));
        }

        if (!keyLength.hasValue(defaultKeyLength))
        {
            v.add(new Asn1TaggedObject(true, 3, keyLength, 1));
        }

        DerSequence seq = new DerSequence(v);
        // -1 marks the encoded length as not computed yet
        seq.cachedLength = -1;
        return seq;
    }
}
