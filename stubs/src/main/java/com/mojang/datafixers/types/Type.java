// Stand-in for DataFixerUpper (not served here): a data fixer type, only passed as null.
package com.mojang.datafixers.types;

public interface Type<A> {
}
