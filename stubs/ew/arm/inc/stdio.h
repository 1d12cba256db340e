/* Stand-in for the EW installation's <stdio.h>: the calls its runtime library (lib/runtime.o) defines. */
#ifndef STDIO_H
#define STDIO_H
#include <stddef.h>
int printf(const char *format, ...);
int puts(const char *s);
int putchar(int c);
#endif
