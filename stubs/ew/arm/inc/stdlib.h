/* Stand-in for the EW installation's <stdlib.h>. */
#ifndef STDLIB_H
#define STDLIB_H
#include <stddef.h>
void *malloc(size_t n);
void free(void *p);
void exit(int status);
void abort(void);
#endif
