/*
 * Gson adapter factory that decides for each raw type whether serializing or deserializing it is
 * excluded. If either is excluded, it supplies an ExcludingAdapter; returning null lets Gson go on
 * to its other factories.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExclusionFactory implements TypeAdapterFactory, Cloneable {
    public static final ClassExclusionFactory DEFAULT = new ClassExclusionFactory();
    public final List serializeExclusions;
    public final List deserializeExclusions;

    public ClassExclusionFactory() {
        this.serializeExclusions = Collections.EMPTY_LIST;
        // Both exclusion lists are the same empty list, so only the built-in class check below can
        // exclude a type.
        this.deserializeExclusions = this.serializeExclusions;
    }

    public final boolean isExcluded(Class clazz, boolean serialization) {
        // anonymous and local inner classes are never deserialized
        if (!serialization && !Enum.class.isAssignableFrom(clazz)) {
            // Non-static anonymous or local classes, e.g. new Object(){}, are excluded. Enums are
            // exempt, which also spares anonymous enum constant bodies.
            if (!Modifier.isStatic(clazz.getModifiers())
                    && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
                return true;
            }
        }
        Iterator it;
        if (serialization) {
            it = this.serializeExclusions.iterator();
        } else {
            it = this.deserializeExclusions.iterator();
        }
        if (!it.hasNext()) {
            return false;
        }
        it.next().getClass();
        Unreachable.raise();
        return false;
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the copy shares the same lists.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionUtil.rethrow(e);
            return null;
        }
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        boolean excludeSerialize = isExcluded(rawType, true);
        boolean excludeDeserialize = isExcluded(rawType, false);
        // For an anonymous class, excludeDeserialize is true and excludeSerialize is false, so the
        // adapter is built with only deserialization excluded.
        if (excludeSerialize || excludeDeserialize) {
            return new ExcludingAdapter(this, excludeDeserialize, excludeSerialize, gson, typeToken);
        }
        return null;
    }
}
