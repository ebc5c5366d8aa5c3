/*
 * Builds log and antilog tables for arithmetic modulo 929 by repeated multiplication by a
 * generator. Multiply and inverse then work as table lookups, while add and subtract are plain
 * modular sums. The shared instance uses size 929 and generator 3, matching the modulus fixed in
 * the methods.
 */
package galois;

import app.decode.GaloisPoly;

public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;
    public final GaloisPoly one;
    public static final GaloisField instance = new GaloisField(929, 3);


    public GaloisField(int size, int generator) {
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x = (x * generator) % size;
        }
        // Stopping one short of size keeps the final exp entry out of logTable; zero has no log,
        // so multiply and inverse handle it before any lookup.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    /**
     * @return the monomial representing coefficient * x^degree
     */
    public GaloisPoly monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPoly(this, coefficients);
    }

    /**
     * @return multiplicative inverse of a
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[929 - logTable[a] - 1];
    }

    /**
     * @return product of a and b
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logs add modulo 928, so multiply(3, 9) is exp[(1 + 2) % 928] = exp[3] = 27.
        return expTable[(logTable[a] + logTable[b]) % (929 - 1)];
    }


    /**
     * @return sum of a and b
     */
    public int add(int a, int b) {
        return (a + b) % 929;
    }

    public int subtract(int a, int b) {
        return (a + 929 - b) % 929;
    }

}
