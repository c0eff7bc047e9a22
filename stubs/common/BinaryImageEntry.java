// Stand-in for Firebase Crashlytics (not served): a binary image loaded in a crashed process.
package common;

public final class BinaryImageEntry {
    public final Long baseAddress;
    public final Long size;
    public final String name;
    public final String uuid;

    public BinaryImageEntry(Long baseAddress, Long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
