// Stand-in for Forge's LazyOptional: a value made on demand, or empty.
package net.minecraftforge.common.util;

public record LazyOptional<T>(NonNullSupplier<T> supplier) {
    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return new LazyOptional<>(null);
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public T orElse(T other) {
        // Calls the supplier on every read; Forge's resolves once and caches.
        return isPresent() ? supplier.get() : other;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        if (isPresent()) consumer.accept(supplier.get());
    }
}
