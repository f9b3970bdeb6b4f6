JDK := $(dir $(realpath $(shell which javac)))..

test:
	javac -encoding UTF-8 -d target $$(find src -name '*.java')
	gcc -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o target/libdata_auth_api.so stubs/data_auth_api.c -lcrypto
	cd target && java -ea -Djava.library.path=. com.brasarix.data.api.DoeApiTest
