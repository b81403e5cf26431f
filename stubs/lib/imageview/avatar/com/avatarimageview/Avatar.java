/* Stand-in for the AvatarImageView library (imageview.avatar.com.avatarimageview, JitPack only, not served
 * on Maven Central): only the members this project calls, written from its callers. */
package imageview.avatar.com.avatarimageview;

/** What an avatar shows: the image at imageUrl, or else the initials of name. */
public class Avatar {
    private final String imageUrl;
    private final String name;

    public Avatar(String imageUrl, String name) {
        this.imageUrl = imageUrl;
        this.name = name;
    }

    public String getImageUrl() { return imageUrl; }
    public String getName() { return name; }
}
