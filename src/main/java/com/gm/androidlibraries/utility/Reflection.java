package com.gm.androidlibraries.utility;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static reflection helpers: instantiate by class, invoke public methods by name with widening
 * parameter-type fallbacks, and sort an entity's getters or setters into groups.
 */
public class Reflection {

    /**
     * Modo para obtener los parametros de un metodo mediante su clase.
     * Equivale a obtener la clase exacta mediante getClass. 
     */
    public static final int MODE_GET_CLASS_PARAMETERS_WITHOUT_INHERITANCE = 0;

    /**
     * Modo para obtener los parametros de un metodo mediante su clase.
     * Equivale a obtener la clase padre mediante getClass.getSuperClass().
     */
    public static final int MODE_GET_CLASS_PARAMETERS_WITH_INHERITANCE = 1;

    /**
     * Modo para obtener los parametros de un metodo mediante su clase.
     * Equivale a obtener la clase tipo Object directamente.
     */
    public static final int MODE_GET_CLASS_PARAMETERS_OBJECT = 2;

    /**
     * Crea una instancia de un clase mediante el nombre de una clase
     * @param className - nombre completo de la clase a instanciar
     * @return Object con la instancia de la clase
     * @throws java.lang.ClassNotFoundException
     * @throws java.lang.InstantiationException
     * @throws java.lang.IllegalAccessException
     */
    public static Object createInstance(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Needs the fully qualified name; the class is loaded and initialized before
        // instantiation.
        return createInstance (Class.forName(className));
    }

    /**
     * Crea una instancia de un clase mediante una clase
     * @param classInstance
     * @return Object con la instancia de la clase
     * @throws java.lang.InstantiationException
     * @throws java.lang.IllegalAccessException
     */
    public static Object createInstance(Class classInstance) throws InstantiationException, IllegalAccessException {
        // Requires an accessible no-argument constructor; anything that constructor throws
        // propagates, even checked exceptions not declared here.
        return classInstance.newInstance();
    }

    /**
     * Invoca un metodo de un clase sin argumentos
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del metodo a invocar
     * @return Object
     * @throws Exception
     */
    public static Object invokeMethod(Object objetoInvocacion, String nombreMetodo) throws Exception {
        // An empty array selects the public no-argument overload.
        Object[] argumentos = new Object[0];
        return invokeMethod(objetoInvocacion, nombreMetodo, argumentos);
    }

    /**
     * Invoca un metodo de un clase con 1 argumento
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del método a invocar
     * @param arg - Object argumento del metodo
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    public static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, Object arg) throws Exception {
        // An argument whose static type is List or Object[] binds to those overloads instead, so
        // its elements become the arguments rather than one argument.
        Object[] argumentos = new Object[1];
        argumentos[0] = arg;

        return invokeMethod(objetoInvocacion, nombreMetodo, argumentos);
    }

    /**
     * Invoca un metodo de un clase con 2 argumentos
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del metodo a invocar
     * @param arg1 - Object primer argumento del metodo
     * @param arg2 - Object segundo argumento del metodo
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    public static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, Object arg1, Object arg2) throws Exception {
        Object[] argumentos = new Object[2];
        argumentos[0] = arg1;
        argumentos[1] = arg2;

        return invokeMethod(objetoInvocacion, nombreMetodo, argumentos);
    }

    /**
     * Invoca un metodo de un clase con 3 argumentos
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del método a invocar
     * @param arg1 - Object primer argumento del metodo
     * @param arg2 - Object segundo argumento del metodo
     * @param arg3 - Object tercer argumento del metodo
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    public static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, Object arg1, Object arg2, Object arg3) throws Exception {
        Object[] argumentos = new Object[3];
        argumentos[0] = arg1;
        argumentos[1] = arg2;
        argumentos[2] = arg3;

        return invokeMethod(objetoInvocacion, nombreMetodo, argumentos);
    }

    /**
     * Invoca un metodo de un clase con el numero de argumentos indefinido
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del método a invocar
     * @param listaArgumentos - List con los argumentos del metodo
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    public static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, List listaArgumentos) throws Exception {
        int longitudLista = listaArgumentos.size();

        Object[] argumentos = new Object[longitudLista];

        for (int i=0;i<longitudLista;i++) {
            argumentos[i] = listaArgumentos.get(i);
        }

        return invokeMethod(objetoInvocacion, nombreMetodo, argumentos);
    }

    /**
     * Invoca un metodo de un clase con el numero de argumentos indefinido
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del método a invocar
     * @param argumentos - Object[] array con los argumentos del metodo
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    public static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, Object[] argumentos) throws Exception {
    	// Lookup starts with exact runtime classes; each NoSuchMethodException moves on to the
    	// next, wider mode.
    	return invokeMethod(objetoInvocacion, nombreMetodo, argumentos, Reflection.MODE_GET_CLASS_PARAMETERS_WITHOUT_INHERITANCE);
    }

    /**
     * Invoca un metodo de un clase con el numero de argumentos indefinido
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del método a invocar
     * @param argumentos - Object[] array con los argumentos del metodo
     * @param modeGetClassParameters - modo en el que obtenemos la clase de los parametros del metodo
     * a invocar. Pueden ser tipos exactos, superclases o Object.
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    private static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, Object[] argumentos, int modeGetClassParameters) throws Exception {
    	int numeroArgumentos = argumentos.length;
        Class[] clasesParametros = new Class[numeroArgumentos];

        for (int i=0;i<numeroArgumentos;i++) {
        	// A null argument always maps to Object.class, so it can only match a parameter
        	// declared as Object.
        	Class claseParametro = Object.class;
            if (argumentos[i] != null) {
            	// Arguments arrive boxed, so an int becomes Integer.class; a method declared with
            	// a primitive parameter is never found from these argument-derived classes.
            	claseParametro = argumentos[i].getClass();
            	switch(modeGetClassParameters) {
            		case MODE_GET_CLASS_PARAMETERS_WITHOUT_INHERITANCE:
            			break;
            		case MODE_GET_CLASS_PARAMETERS_WITH_INHERITANCE:
            			Class superclaseParametro = Object.class;
            			// Climbs one level only and keeps the class when its superclass is Object:
            			// ArrayList becomes AbstractList, Integer becomes Number, String stays
            			// String. Interfaces are never tried.
            			if (!superclaseParametro.equals(claseParametro.getSuperclass())) {
            				claseParametro = claseParametro.getSuperclass();
            			}
            			break;
            		case MODE_GET_CLASS_PARAMETERS_OBJECT:
            			// Every non-null argument is looked up as Object, matching only methods
            			// declared with Object parameters.
            			claseParametro = Object.class;
            			break;
            	}
            }
            clasesParametros[i] = claseParametro;
        }

        // The mode travels with the lookup so a failure knows which fallback comes next.
        return invokeMethod(objetoInvocacion, nombreMetodo, argumentos, clasesParametros, modeGetClassParameters);
    }

    /**
     * Invoca un metodo de un clase con el numero de argumentos indefinido
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del método a invocar
     * @param argumentos - Object[] array con los argumentos del metodo
     * @param clasesParametros - Class[] array con las clases de los parametros del metodo a invocar
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    public static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, Object[] argumentos, Class[] clasesParametros) throws Exception {
    	// If these explicit classes find no method, the fallback chain recomputes classes from the
    	// argument runtime types and ignores clasesParametros.
    	return invokeMethod(objetoInvocacion, nombreMetodo, argumentos, clasesParametros, Reflection.MODE_GET_CLASS_PARAMETERS_WITHOUT_INHERITANCE);
    }

    /**
     * Invoca un metodo de un clase con el numero de argumentos indefinido
     * @param objetoInvocacion
     * @param nombreMetodo - String nombre del método a invocar
     * @param argumentos - Object[] array con los argumentos del metodo
     * @param clasesParametros - Class[] array con las clases de los parametros del metodo a invocar
     * @param modeGetClassParameters - modo en el que obtenemos la clase de los parametros del metodo
     * a invocar. Pueden ser tipos exactos, superclases o Object.
     * @return Object con el resultado del metodo
     * @throws Exception
     */
    private static Object invokeMethod(Object objetoInvocacion, String nombreMetodo, Object[] argumentos, Class[] clasesParametros, int modeGetClassParameters) throws Exception {
    	Object objetoResultado = null;

        try {
            // A null target throws NullPointerException; getMethod sees only public methods,
            // inherited ones included.
            Class clase = objetoInvocacion.getClass();
            Method metodo = clase.getMethod(nombreMetodo, clasesParametros);

            // Exceptions from the invoked method arrive wrapped in InvocationTargetException and
            // propagate; only NoSuchMethodException triggers a fallback.
            objetoResultado = metodo.invoke(objetoInvocacion, argumentos);
        } catch (NoSuchMethodException excepcion) {
    		// Fallback order is exact class, then superclass, then Object; the recursion ends at
    		// Object mode.
    		switch(modeGetClassParameters) {
    			case MODE_GET_CLASS_PARAMETERS_WITHOUT_INHERITANCE:
    				objetoResultado = invokeMethod(objetoInvocacion, nombreMetodo, argumentos, Reflection.MODE_GET_CLASS_PARAMETERS_WITH_INHERITANCE);
    				break;
    			case MODE_GET_CLASS_PARAMETERS_WITH_INHERITANCE:
    				objetoResultado = invokeMethod(objetoInvocacion, nombreMetodo, argumentos, Reflection.MODE_GET_CLASS_PARAMETERS_OBJECT);
    				break;
    			case MODE_GET_CLASS_PARAMETERS_OBJECT:
    				// The exception rethrown is the one from the Object-mode lookup, not the first
    				// failure.
    				throw excepcion;
    		}
        }

        return objetoResultado;
    }

    /**
     * Keeps methods whose return type is exactly returnType, or with notCondition any other;
     * subtypes do not match, primitives need int.class and the like, and input order is kept.
     */
    public static Method[] filterMethodsByReturnType (Method[] objectClassMethods, Class returnType, boolean notCondition) {
        ArrayList<Method> returnMethodArrayList = new ArrayList();

        for (int i=0;i<objectClassMethods.length;i++) {
            Method method = objectClassMethods[i];

            if (notCondition == true) {
                if (method.getReturnType() != returnType) {
                    returnMethodArrayList.add(method);
                }
            } else {
                if (method.getReturnType() == returnType) {
                    returnMethodArrayList.add(method);
                }
            }
        }

        return returnMethodArrayList.toArray(new Method[returnMethodArrayList.size()]);
    }

    /**
     * Without notCondition, keeps methods with at least one parameter of that type, each added
     * once; with it, keeps methods with none, so parameterless methods are kept only in that mode.
     * Types match by name, so same-named classes from different loaders count as equal.
     */
    public static Method[] filterMethodsByParameterType (Method[] objectClassMethods, Class parameterType, boolean notCondition) {
        ArrayList<Method> returnMethodArrayList = new ArrayList();

        for (int i=0;i<objectClassMethods.length;i++) {
            Method method = objectClassMethods[i];
            Type[] parameterTypes = method.getParameterTypes();

            if (notCondition == false) {
                boolean valid = false;

                for (int j=0;j<parameterTypes.length && valid == false;j++) {
                    // getParameterTypes() returns Class objects, so this cast always succeeds.
                    Class type = (Class)parameterTypes[j];

                    if (type.getName().equals(parameterType.getName())) {
                        valid = true;

                        returnMethodArrayList.add(method);
                    }
                }

            } else {
                boolean valid = true;

                for (int j=0;j<parameterTypes.length && valid == true;j++) {
                    Class type = (Class)parameterTypes[j];

                    if (type.getName().equals(parameterType.getName())) {
                        valid = false;
                    }
                }

                if (valid) {
                    returnMethodArrayList.add(method);
                }
            }
        }

        Method[] returnMethodArray = new Method[returnMethodArrayList.size()];
        int i = 0;

        for (Iterator<Method> it=returnMethodArrayList.iterator(); it.hasNext();) {
            returnMethodArray[i] = it.next();

            i++;
        }

        return returnMethodArray;
    }

    /**
     * Case-sensitive substring match on the method name: "Name" matches both getName and setName.
     */
    public static Method[] filterMethodsByName (Method[] objectClassMethods, String filterString, boolean notCondition) {
        ArrayList<Method> returnMethodArrayList = new ArrayList();

        for (int i=0;i<objectClassMethods.length;i++) {
            Method method = objectClassMethods[i];

            if (notCondition == true) {
                if (method.getName().indexOf(filterString) == -1) {
                    returnMethodArrayList.add(method);
                }
            } else {
                if (method.getName().indexOf(filterString) != -1) {
                    returnMethodArrayList.add(method);
                }
            }
        }

        return returnMethodArrayList.toArray(new Method[returnMethodArrayList.size()]);
    }

    /**
     * Compares the return type's package by substring, so "java.util" also matches
     * java.util.concurrent types.
     */
    public static Method[] filterMethodsByPackageName (Method[] objectClassMethods, String packageString, boolean notCondition) {
        ArrayList<Method> returnMethodArrayList = new ArrayList();

        for (int i=0;i<objectClassMethods.length;i++) {
            Method method = objectClassMethods[i];
            // void, primitives and arrays have no package
            Package returnPackage = method.getReturnType().getPackage();
            String returnPackageName = returnPackage != null ? returnPackage.getName() : "";

            if (notCondition == true) {
                if (returnPackageName.indexOf(packageString) == -1) {
                    returnMethodArrayList.add(method);
                }
            } else {
                if (returnPackageName.indexOf(packageString) != -1) {
                    returnMethodArrayList.add(method);
                }
            }
        }

        return returnMethodArrayList.toArray(new Method[returnMethodArrayList.size()]);
    }

    // Recibe un objeto de una entidad y devuelve una coleccion ArrayList de arrays de metodos de la entidad
    public static ArrayList<Method[]> getEntityMethodArrays (Object entityIn) {
        // The result always holds three arrays in this order: plain getters, getters of
        // collections of entities, getters of related entities.
        ArrayList<Method[]> returnArray = new ArrayList();

        ArrayList<Method> basicEntityMethodArrayList = new ArrayList();
        ArrayList<Method> collectionEntityMethodArrayList = new ArrayList();
        ArrayList<Method> entityEntityMethodArrayList = new ArrayList();

        // Recorremos los metodos de la clase
        for (int i=0;i<entityIn.getClass().getMethods().length;i++) {
            // getMethods() builds a new array each iteration and returns public methods, inherited
            // ones too, in no fixed order; getClass() from Object lands in the plain group.
            Method method = entityIn.getClass().getMethods()[i];

            // Filtramos por metodos get
            if (method.getName().substring(0, 3).equals("get")) {
                // Si el metodo get devuelve una entidad esta en el mismo paquete que la entidad base (consideramos con relación)
                if (method.getReturnType().getPackage() != null && method.getReturnType().getPackage().getName().equals(entityIn.getClass().getPackage().getName())) {
                    // Añadimos el metodo a la entityEntityMethodArrayList
                    entityEntityMethodArrayList.add(method);
                } else {
                    // Only return types declared exactly as Collection or List qualify; Set or
                    // ArrayList fall to the plain group.
                    if (method.getReturnType().getName().equals("java.util.Collection") || method.getReturnType().getName().equals("java.util.List")) {
                        Type returnType = method.getGenericReturnType();

                        boolean inserted = false;

                        if (returnType instanceof ParameterizedType){
                            ParameterizedType type = (ParameterizedType) returnType;
                            Type[] typeArguments = type.getActualTypeArguments();

                            for (Type typeArgument : typeArguments){
                                try {
                                     // For a class type argument toString() reads e.g. "class
                                     // com.x.Foo" and the text after the last space is the class
                                     // name; "? extends com.x.Foo" also yields com.x.Foo, while a
                                     // type variable such as T fails in forName and is logged.
                                     Class<?> typeArgumentClass = Class.forName(typeArgument.toString().substring(typeArgument.toString().lastIndexOf(" ")+1, typeArgument.toString().length()));

                                     if (typeArgumentClass.getPackage().getName().equals(entityIn.getClass().getPackage().getName())) {
                                         collectionEntityMethodArrayList.add(method);
                                         inserted = true;
                                     }
                                 } catch (ClassNotFoundException ex) {
                                   Logger.getLogger(Reflection.class.getName()).log(Level.SEVERE, null, ex);
                                 }
                            }
                        }
                        // Raw collections and collections of types outside the entity package end
                        // up in the plain group.
                        if (inserted == false) {
                            basicEntityMethodArrayList.add(method);
                        }
                    } else {
                        // Añadimos el metodo a la basicEntityMethodArrayList
                        basicEntityMethodArrayList.add(method);
                    }
                }
            }
        }

        Method[] basicEntityMethodArray = basicEntityMethodArrayList.toArray(new Method[basicEntityMethodArrayList.size()]);
        Method[] collectionEntityMethodArray = collectionEntityMethodArrayList.toArray(new Method[collectionEntityMethodArrayList.size()]);
        Method[] entityEntityMethodArray = entityEntityMethodArrayList.toArray(new Method[entityEntityMethodArrayList.size()]);

        returnArray.add(basicEntityMethodArray);
        returnArray.add(collectionEntityMethodArray);
        returnArray.add(entityEntityMethodArray);

        return returnArray;
    }

    // Recibe un objeto de una entidad y devuelve una coleccion ArrayList de arrays de metodos de la entidad
    public static ArrayList<Method[]> setEntityMethodArrays (Object entityIn) {
        // Same grouping and order as the getter version, keyed on the first parameter instead of
        // the return type.
        ArrayList<Method[]> returnArray = new ArrayList();

        ArrayList<Method> basicEntityMethodArrayList = new ArrayList();
        ArrayList<Method> collectionEntityMethodArrayList = new ArrayList();
        ArrayList<Method> entityEntityMethodArrayList = new ArrayList();

        // Recorremos los metodos de la clase
        for (int i=0;i<entityIn.getClass().getMethods().length;i++) {
            Method method = entityIn.getClass().getMethods()[i];

            // Filtramos por metodos set
            if (method.getName().substring(0, 3).equals("set")) {
            	boolean entityCondition = false;
            	try {
            		// A parameterless set method (index 0 missing) or a primitive parameter (no
            		// package) throws here and leaves entityCondition false.
            		entityCondition = method.getParameterTypes()[0].getPackage().getName().equals(entityIn.getClass().getPackage().getName());
            	} catch (Exception ex) {

            	}
                // Si el metodo set toma como argumento de entrada una entidad esta en el mismo paquete que la entidad base (consideramos con relación)
                if (entityCondition) {
                    // Añadimos el metodo a la entityEntityMethodArrayList
                    entityEntityMethodArrayList.add(method);
                } else {
                    // Index 0 is read again outside the try, so every public set* method must take
                    // at least one parameter.
                    if (method.getParameterTypes()[0].getName().equals("java.util.Collection") || method.getParameterTypes()[0].getName().equals("java.util.List")) {
                        // Only the first parameter decides the group; further parameters are
                        // ignored.
                        Type parameterType = method.getGenericParameterTypes()[0];

                        boolean inserted = false;

                        if (parameterType instanceof ParameterizedType){
                            ParameterizedType type = (ParameterizedType) parameterType;
                            Type[] typeArguments = type.getActualTypeArguments();

                            for (Type typeArgument : typeArguments){
                                try {
                                     Class<?> typeArgumentClass = Class.forName(typeArgument.toString().substring(typeArgument.toString().lastIndexOf(" ")+1, typeArgument.toString().length()));

                                     if (typeArgumentClass.getPackage().getName().equals(entityIn.getClass().getPackage().getName())) {
                                         collectionEntityMethodArrayList.add(method);
                                         inserted = true;
                                     }
                                 } catch (ClassNotFoundException ex) {
                                   Logger.getLogger(Reflection.class.getName()).log(Level.SEVERE, null, ex);
                                 }
                            }
                        }
                        if (inserted == false) {
                            basicEntityMethodArrayList.add(method);
                        }
                    } else {
                        // Añadimos el metodo a la basicEntityMethodArrayList
                        basicEntityMethodArrayList.add(method);
                    }
                }
            }
        }

        Method[] basicEntityMethodArray = basicEntityMethodArrayList.toArray(new Method[basicEntityMethodArrayList.size()]);
        Method[] collectionEntityMethodArray = collectionEntityMethodArrayList.toArray(new Method[collectionEntityMethodArrayList.size()]);
        Method[] entityEntityMethodArray = entityEntityMethodArrayList.toArray(new Method[entityEntityMethodArrayList.size()]);

        returnArray.add(basicEntityMethodArray);
        returnArray.add(collectionEntityMethodArray);
        returnArray.add(entityEntityMethodArray);

        return returnArray;
    }

}
