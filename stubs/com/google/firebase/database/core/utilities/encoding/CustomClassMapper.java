// Stand-in for the value mapping of Firebase Realtime Database (firebase-database, not served here),
// shared by the Firestore stand-in: app objects <-> the stored tree (sorted maps of String, Long, Double,
// Boolean), the way the real SDK maps them (public fields and getters/setters, @PropertyName).
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.PropertyName;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CustomClassMapper {
    /** Key order of the database: 32-bit integer keys first, numerically, then the rest as strings. */
    public static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private CustomClassMapper() {}

    private static Integer intKey(String k) {
        if (!k.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long v = Long.parseLong(k);
        return v == (int) v ? (int) v : null;
    }

    /** An app value as stored: a sorted map, String, Long, Double or Boolean; null when empty. */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        // Here a Character is stored as a String, and an enum is stored through toString(). The
        // real mapper throws for Characters and writes an enum's name(), which convert reads back
        // with Enum.valueOf.
        if (o instanceof Character || o instanceof Enum) return o.toString();
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) (long) d : (Object) d;
        }
        if (o instanceof Number) return ((Number) o).longValue();
        if (o.getClass().isArray()) throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        if (o instanceof Map) {
            // Any key becomes a String through String.valueOf here; the real mapper throws
            // DatabaseException for maps whose keys are not Strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(out, String.valueOf(e.getKey()), e.getValue());
        } else if (o instanceof Collection) {
            // Any Collection, a Set included, is stored under keys "0", "1" and so on here; the
            // real mapper accepts only Lists and throws for other Collections.
            int i = 0;
            for (Object v : (Collection<?>) o) put(out, String.valueOf(i++), v);
        } else {
            try {
                for (Field f : o.getClass().getFields())
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()))
                        put(out, fieldName(f), f.get(o));
                for (Method m : o.getClass().getMethods()) {
                    String n = m.getName();
                    boolean getter = n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2
                            && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class);
                    if (getter && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class
                            && !Modifier.isStatic(m.getModifiers()) && m.getReturnType() != void.class && !m.isBridge())
                        put(out, name(m.getAnnotation(PropertyName.class), n.substring(n.startsWith("is") ? 2 : 3)), m.invoke(o));
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not serialize " + o.getClass().getName() + ": " + e);
            }
        }
        return out.isEmpty() ? null : out;
    }

    private static void put(Map<String, Object> out, String key, Object value) {
        Object v = convertToPlainJavaTypes(value);
        if (v != null) out.put(key, v);
    }

    /** The property name: @PropertyName's value, else the accessor name with its leading capitals lowered. */
    private static String name(PropertyName p, String bare) {
        if (p != null) return p.value();
        char[] c = bare.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    private static String fieldName(Field f) {
        PropertyName p = f.getAnnotation(PropertyName.class);
        return p != null ? p.value() : f.getName();
    }

    /** A stored value as the app's getValue() sees it: HashMap, ArrayList (array-like keys) or the leaf. */
    public static Object toJavaValue(Object v) {
        if (!(v instanceof Map)) return v;
        Map<?, ?> m = (Map<?, ?>) v;
        int max = -1;
        for (Object k : m.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) { max = Integer.MAX_VALUE; break; }
            max = Math.max(max, i);
        }
        if (max < 2 * m.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toJavaValue(m.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) out.put((String) e.getKey(), toJavaValue(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object v, Type t) {
        if (v == null) return null;
        if (t instanceof WildcardType) t = ((WildcardType) t).getUpperBounds()[0];
        if (t instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) t).getRawType();
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                if (!(v instanceof Map)) throw fail(v, raw);
                Map out = raw.isInterface() ? new HashMap<>() : (Map) newInstance(raw);
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put(e.getKey(), convert(e.getValue(), args[1]));
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Object list = toJavaValue(v);
                if (!(list instanceof List)) throw fail(v, raw);
                Collection out = raw.isInterface() ? new ArrayList<>() : (Collection) newInstance(raw);
                for (Object e : (List<?>) list) out.add(convert(e, args[0]));
                return out;
            }
            t = raw;
        }
        if (!(t instanceof Class)) return toJavaValue(v);
        Class<?> c = (Class<?>) t;
        if (c == Object.class || Map.class.isAssignableFrom(c) || Collection.class.isAssignableFrom(c)) {
            Object j = toJavaValue(v);
            if (!c.isInstance(j)) throw fail(v, c);
            return j;
        }
        if (c == String.class || c == Boolean.class || c == boolean.class) {
            if (c == String.class ? v instanceof String : v instanceof Boolean) return v;
            throw fail(v, c);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(v instanceof Number)) throw fail(v, c);
            Number n = (Number) v;
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (v instanceof Long && (c == long.class || c == Long.class)) return v;
            if (v instanceof Long && (c == int.class || c == Integer.class) && n.longValue() == n.intValue()) return n.intValue();
            // A Double is rejected here for int and long; the real mapper converts one that fits
            // the range and throws only when it is out of range.
            throw fail(v, c);
        }
        if (c.isEnum()) {
            if (!(v instanceof String)) throw fail(v, c);
            return Enum.valueOf((Class<Enum>) c, (String) v);
        }
        if (c.isInstance(v)) return v;
        if (!(v instanceof Map)) throw new DatabaseException("Expected a Map while deserializing, but got a " + v.getClass());
        Object bean = newInstance(c);
        try {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                String key = (String) e.getKey();
                Method setter = null;
                for (Method m : c.getMethods())
                    if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                            && !Modifier.isStatic(m.getModifiers()) && !m.isBridge()
                            && key.equals(name(m.getAnnotation(PropertyName.class), m.getName().substring(3)))) setter = m;
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                // A key with no matching setter or field is dropped silently here; the real mapper
                // logs a warning for it.
                for (Field f : c.getFields())
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                            && key.equals(fieldName(f)))
                        f.set(bean, convert(e.getValue(), f.getGenericType()));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + c.getName() + ": " + e);
        }
        return bean;
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        }
    }

    private static DatabaseException fail(Object v, Class<?> c) {
        return new DatabaseException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getSimpleName());
    }
}
