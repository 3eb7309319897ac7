// Stand-in for the dependency-injection provider interface (renamed javax.inject.Provider).
package j5;

public interface a_2<T> {
    T get();
}
