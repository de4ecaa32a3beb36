/*
 * Mutable holder that UpdateChecker.fetchUpdateInfo fills from the service's version, url and
 * phplink elements; a field whose element is absent stays null.
 */
package velvazo.helloworld;

/**
 * What the update service tells of the newest version.
 */
public final class UpdateInfo {

    private String version;
    /**
     * Filled from the element named url.
     */
    private String downloadUrl;
    private String phpLink;

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String s) {
        version = s;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final void setDownloadUrl(String s) {
        downloadUrl = s;
    }

    public final String getPhpLink() {
        return phpLink;
    }

    public final void setPhpLink(String s) {
        phpLink = s;
    }
}
