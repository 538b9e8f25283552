package app.download;

import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

public final class WebViewConfiguration {
    public final String fileName;
    public final String packageName;
    public final String sha1Hash;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewConfiguration)) {
            return false;
        }
        WebViewConfiguration webViewConfiguration = (WebViewConfiguration) obj;
        return Intrinsics.areEqual(this.packageName, webViewConfiguration.packageName) && Intrinsics.areEqual(this.fileName, webViewConfiguration.fileName) && Intrinsics.areEqual(this.sha1Hash, webViewConfiguration.sha1Hash);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.packageName.hashCode() * 31;
        int combined = (this.fileName.hashCode() + hashCode) * 31;
        return this.sha1Hash.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WebViewConfiguration(packageName=");
        sb.append(this.packageName);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", sha1Hash=");
        return StringUtils.appendAndBuild(sb, this.sha1Hash, ")");
    }

    public WebViewConfiguration(String packageName, String fileName, String sha1Hash) {
        this.packageName = packageName;
        this.fileName = fileName;
        this.sha1Hash = sha1Hash;
    }
}
