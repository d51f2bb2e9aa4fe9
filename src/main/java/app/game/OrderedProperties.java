/*
 * Extends Properties to remember keys in insertion order. put records each key in a LinkedHashSet
 * before storing the value, and keys() enumerates that set. Properties.load stores entries through
 * put, so after load, getOrderedKeys gives the keys in file order.
 */
package app.game;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/** Properties that remember the order in which keys were loaded. */
public class OrderedProperties extends Properties {

    private final LinkedHashSet<Object> orderedKeys = new LinkedHashSet<>();

    public Set<Object> getOrderedKeys(){
        // Returns the live set, so later puts show up in it.
        return orderedKeys;
    }

    @Override
    public Enumeration<Object> keys(){
        return Collections.enumeration(orderedKeys);
    }

    @Override
    public Object put(Object key, Object value){
        // A repeated key keeps the position where it first appeared.
        orderedKeys.add(key);
        return super.put(key,value);
    }

}
