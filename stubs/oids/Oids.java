package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;

/**
 * Stub: BouncyCastle's OIWObjectIdentifiers under the name the app uses; digest is idSHA1
 * (1.3.14.3.2.26).
 */
public interface Oids {

    ASN1ObjectIdentifier digest = X509ObjectIdentifiers.id_SHA1;
}
