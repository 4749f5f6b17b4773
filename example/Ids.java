/*
 * Prints the app's layout and string resource ids in hex, turns a menu id into a label through a
 * switch, and reads three CardView attribute ids from the library's styleable array by their index
 * constants.
 */
import pelrelio.androidpd.photodating.R;

/** Uses both R classes as their callers do: run with java -cp target/classes example/Ids.java */
public class Ids {
    public static void main(String[] args) {
        System.out.printf("R.layout.main      = 0x%08x%n", R.layout.main);
        System.out.printf("R.string.app_name  = 0x%08x%n", R.string.app_name);
        System.out.println("menu item R.id.menu_chats picked: " + pick(R.id.menu_chats));

        // The styleable array holds attribute ids, and each CardView_ constant is an index into
        // it, not an id itself.
        int[] card = android.support.v7.cardview.R.styleable.CardView;
        System.out.printf("CardView[CardView_android_minWidth]  = 0x%08x%n",
                card[android.support.v7.cardview.R.styleable.CardView_android_minWidth]);
        System.out.printf("CardView[CardView_cardElevation]     = 0x%08x%n",
                card[android.support.v7.cardview.R.styleable.CardView_cardElevation]);
        System.out.printf("CardView[CardView_cardCornerRadius]  = 0x%08x%n",
                card[android.support.v7.cardview.R.styleable.CardView_cardCornerRadius]);
    }

    static String pick(int itemId) {
        // Case labels must be compile-time constants, so this compiles only while the R.id fields
        // stay constant; any other id returns none.
        switch (itemId) {
            case R.id.menu_chats: return "chats";
            case R.id.menu_myprofile: return "my profile";
            case R.id.menu_setting: return "settings";
            default: return "none";
        }
    }
}
