/*
 * Holds a caller's details and turns them into a platform Person, for call styles and for the
 * people attached to a notification.
 */
package unnamed;

import android.app.Person;

import androidx.core.graphics.drawable.IconCompat;

/** The person a call notification is about. */
public final class CallerPerson {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;

    public Person toPerson() {
        // A null icon leaves the person without one; otherwise the compat icon is converted to a
        // platform Icon.
        return new Person.Builder()
                .setName(name)
                .setIcon(icon != null ? icon.toIcon() : null)
                .setUri(uri)
                .setKey(key)
                .setBot(isBot)
                .setImportant(isImportant)
                .build();
    }
}
