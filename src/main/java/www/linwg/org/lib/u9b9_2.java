/*
 * Holds a final key and value together with two mutable links to other nodes of the same type,
 * which the getter and setter methods read and write.
 */
package www.linwg.org.lib;

/**
 * 双向链表节点
 */
public final class u9b9_2<K, V> {
    public u9b9_2<K, V> ঙ;
    public u9b9_2<K, V> ভ;
    public final K হ;
    public final V ল;

    public u9b9_2(K key, V value) {
        this.হ = key;
        this.ল = value;
    }

    public final K ঙ() {
        return হ;
    }

    public final void ঝ(u9b9_2<K, V> node) {
        this.ভ = node;
    }

    public final void দ(u9b9_2<K, V> node) {
        this.ঙ = node;
    }

    public final u9b9_2<K, V> ভ() {
        return ভ;
    }

    public final V ল() {
        return ল;
    }

    /**
     * Returns the field ঙ, which the দ method sets.
     */
    public final u9b9_2<K, V> হ() {
        return ঙ;
    }
}
