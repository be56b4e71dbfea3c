/*
 * Stand-in for the purchase inject library's InjectEngine: join(group, providers) creates one instance of
 * each provider class and puts it into the static @ExternalInject fields whose type (a Definition) the
 * provider implements. Those fields are looked up in the classes of the package that declares the
 * contract, which is where the facades reading them live.
 */
package com.taobao.tao.purchase.inject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class InjectEngine {

    /**
     * Provider instances per group, in join order.
     */
    private static final Map<String, List<Object>> GROUPS = new LinkedHashMap<String, List<Object>>();

    private InjectEngine() {
    }

    /**
     * Joining a group again replaces the providers it held. When several joined providers implement
     * the same contract, the one joined last wins.
     *
     * @throws IllegalArgumentException when a provider class cannot be created with its no-arg constructor
     */
    public static void join(String group, Class<?>[] providers) {
        List<Object> instances = new ArrayList<Object>();
        Set<Class<?>> contracts = new LinkedHashSet<Class<?>>();
        if (providers != null) {
            for (Class<?> cls : providers) {
                if (cls != null) {
                    instances.add(create(cls));
                    collectContracts(cls, contracts);
                }
            }
        }
        synchronized (InjectEngine.class) {
            GROUPS.remove(group);
            GROUPS.put(group, instances);
        }
        Set<String> packages = new LinkedHashSet<String>();
        for (Class<?> contract : contracts) {
            String pkg = packageOf(contract);
            if (packages.add(pkg)) {
                for (Class<?> holder : classesOf(pkg, contract.getClassLoader())) {
                    injectStatics(holder);
                }
            }
        }
    }

    /**
     * The latest joined provider implementing the contract, or null.
     */
    static synchronized Object find(Class<?> contract) {
        Object found = null;
        for (List<Object> instances : GROUPS.values()) {
            for (Object instance : instances) {
                if (contract.isInstance(instance)) {
                    found = instance;
                }
            }
        }
        return found;
    }

    /**
     * Sets one @ExternalInject field (target null for a static field) when it can be served.
     */
    static void injectField(Field field, Object target) {
        if (!field.isAnnotationPresent(ExternalInject.class) || Modifier.isFinal(field.getModifiers())) {
            return;
        }
        Object value = null;
        Class<?> type = field.getType();
        if (type == InjectProvider.class) {
            Class<?> contract = typeArgument(field);
            if (contract != null) {
                value = new Handle<Object>(contract);
            }
        } else if (Definition.class.isAssignableFrom(type)) {
            value = find(type);
        }
        if (value != null) {
            try {
                field.setAccessible(true);
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot inject " + field, e);
            }
        }
    }

    private static void injectStatics(Class<?> holder) {
        Field[] fields;
        try {
            fields = holder.getDeclaredFields();
        } catch (LinkageError e) {
            return;
        }
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                try {
                    injectField(field, null);
                } catch (LinkageError e) {
                    // the holder's static initialisation failed; it keeps no injection
                }
            }
        }
    }

    private static Object create(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create provider " + cls.getName(), e);
        }
    }

    /**
     * Every supertype of the provider that is a Definition, except Definition itself.
     */
    private static void collectContracts(Class<?> cls, Set<Class<?>> out) {
        if (cls == null || cls == Definition.class || !Definition.class.isAssignableFrom(cls)) {
            return;
        }
        if (cls.isInterface()) {
            out.add(cls);
        }
        collectContracts(cls.getSuperclass(), out);
        for (Class<?> itf : cls.getInterfaces()) {
            collectContracts(itf, out);
        }
    }

    private static Class<?> typeArgument(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
            if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                return (Class<?>) ((ParameterizedType) arg).getRawType();
            }
        }
        return null;
    }

    private static String packageOf(Class<?> cls) {
        String name = cls.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }

    /**
     * The classes (nested ones included) found under the package's directory in every class path
     * root of the loader; classes that fail to load are left out.
     */
    private static List<Class<?>> classesOf(String pkg, ClassLoader loader) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        if (loader == null) {
            return classes;
        }
        String path = pkg.replace('.', '/');
        Set<String> names = new LinkedHashSet<String>();
        try {
            Enumeration<URL> roots = loader.getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    if (files != null) {
                        for (String file : files) {
                            if (file.endsWith(".class")) {
                                names.add(file.substring(0, file.length() - ".class".length()));
                            }
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(path + "/") && entry.endsWith(".class")
                                && entry.indexOf('/', path.length() + 1) < 0) {
                            names.add(entry.substring(path.length() + 1, entry.length() - ".class".length()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            return classes;
        } catch (URISyntaxException e) {
            return classes;
        }
        for (String name : names) {
            try {
                classes.add(Class.forName(pkg.isEmpty() ? name : pkg + "." + name, false, loader));
            } catch (ClassNotFoundException e) {
                // not loadable from this loader
            } catch (LinkageError e) {
                // depends on classes that are not present
            }
        }
        return classes;
    }

    /**
     * InjectProvider handed to fields: resolves the contract on every get().
     */
    private static final class Handle<T> implements InjectProvider<T> {
        private final Class<?> contract;

        Handle(Class<?> contract) {
            this.contract = contract;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return (T) find(contract);
        }
    }
}
